// Stand-in for the unpublished Ja framework.
package com.galritor.agile.framework.core.util.reflect;

import java.lang.reflect.Field;

public class JaReflectUtil {

    /**
     * Reads a field declared by the target's class.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getFieldValue(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
