// Stand-in for the unpublished Ja framework.
package com.galritor.agile.framework.core.util.reflect.clazz;

public class JaClassUtil {

    public static boolean hashClass(String className) {
        try {
            Class.forName(className, false, JaClassUtil.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
