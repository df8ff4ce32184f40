// Stand-in for the unpublished Ja framework.
package com.galritor.agile.framework.core.config;

import java.util.HashMap;
import java.util.Map;

/**
 * The application's properties; -Dkey=value sets one.
 */
public class JaProperty {

    private static final Map<String, Object> propertyMap = new HashMap<>();

    static {
        System.getProperties().forEach((key, value) -> propertyMap.put((String) key, value));
    }

    public static Map<String, Object> getPropertyMap() {
        return propertyMap;
    }

    public static void put(String key, Object value) {
        propertyMap.put(key, value);
    }

    public static String get(String key, String defaultValue) {
        Object value = propertyMap.get(key);
        return value == null ? defaultValue : value.toString();
    }
}
