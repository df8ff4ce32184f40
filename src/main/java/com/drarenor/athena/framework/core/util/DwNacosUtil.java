/*
 * Checks whether JaNacosConfigService is on the classpath by looking up its fully qualified class
 * name.
 */
package com.drarenor.athena.framework.core.util;

import com.galritor.agile.framework.core.util.reflect.clazz.JaClassUtil;

public class DwNacosUtil {

    private DwNacosUtil(){}

    public static boolean isExistsJaNacosConfigService() {
        return JaClassUtil.hashClass("com.galritor.agile.middleware.nacos.config.JaNacosConfigService");
    }

}
