// Stand-in for the unpublished Ja framework.
package com.galritor.agile.framework.core.context;

import java.util.Map;

public interface JaMapContextLink<T> {

    void inherit(Map<String, String> source, T target);

    void transmit(T source, Map<String, String> target);

    /**
     * Puts the value under that header; a null value is left out.
     */
    default void transmit(Map<String, String> target, String key, String value) {
        if (value != null) {
            target.put(key, value);
        }
    }
}
