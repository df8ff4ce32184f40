// Stand-in for the unpublished Ja framework.
package com.galritor.agile.framework.core.config;

import com.galritor.agile.framework.core.meta.function.JaFunctionP2;
import lombok.Data;

/**
 * The deploy environment; its puts also go to the JVM env handler.
 */
public class JaEnvProperty {

    private static final Entity entity = new Entity();

    private static JaFunctionP2<String, String> jvmEnvHandler = (key, value) -> {
    };

    public static Entity getEntity() {
        return entity;
    }

    // an image env is found only on a CD deploy, or locally
    public static boolean isCD() {
        return entity.getImageEnv() != null;
    }

    public static void put(String key, String value) {
        JaProperty.put(key, value);
        jvmEnvHandler.apply(key, value);
    }

    public static void setJvmEnvHandler(JaFunctionP2<String, String> handler) {
        jvmEnvHandler = handler;
    }

    @Data
    public static class Entity {
        private String imageEnv;
        private String imageVersion;
        private String cdVersion;
        private String imageName;
        private String cdName;
        private String podName;
        private String podMemory;
    }
}
