/*
 * Fills environment properties from process environment variables. A static flag marks a local
 * deployment and switches off the config listener property. addAndCover first installs a JVM
 * environment writer on two specific Java builds, then derives an image environment name. Only
 * when a name is found does it copy every environment variable into JaProperty and fill the
 * JaEnvProperty entity with version, names, pod name and memory limit.
 */
package com.drarenor.athena.framework.core.config.env;

import com.galritor.agile.framework.core.config.JaEnvProperty;
import com.galritor.agile.framework.core.config.JaEnvPropertyHandler;
import com.galritor.agile.framework.core.config.JaProperty;
import com.galritor.agile.framework.core.meta.function.JaFunctionP2;
import com.galritor.agile.framework.core.util.JaStringUtil;
import com.galritor.agile.framework.core.util.reflect.JaReflectUtil;

import java.util.Map;

/**
 * 优先处理各环境属性
 *
 */
public class DwOPSEnvPropertyHandler implements JaEnvPropertyHandler {

    /**
     * True only when deploy_cloud equals local, ignoring case; calling equalsIgnoreCase on the
     * literal also gives false when the variable is unset.
     */
    private final static boolean isLocal = "local".equalsIgnoreCase(System.getenv().get("deploy_cloud"));

    static {
        //本地环境关闭监听配置
        if (isLocal)
            JaProperty.put("ja.nacos.useListener", false);
    }

    public static boolean getIsLocal() {
        return isLocal;
    }

    @Override
    public void addAndCover() {
        initJvmEnvHandler();
        //设置环境  EnvProperty
        String imageEnv = initImageEnv();
        // Null means neither the CDM variables nor a local run were found, so nothing below runs.
        if (null != imageEnv) {
            //设置env
            JaProperty.getPropertyMap().putAll(System.getenv());
            //设置 JaEnvProperty.Entity
            JaEnvProperty.Entity entity = JaEnvProperty.getEntity();
            entity.setImageEnv(imageEnv);
            //设置版本
            String imageVersion = System.getenv().get("VERSION");
            // If VERSION is unset, the concatenation gives null-local.
            if (isLocal) imageVersion = imageVersion + "-local";
            entity.setImageVersion(imageVersion);//镜像版本
            entity.setCdVersion(System.getenv().get("SMALLVERSION"));//docker版本
            //设置名称
            String appid = System.getenv().get("spring.application.name");
            if (JaStringUtil.isNotEmpty(appid)) {
                JaEnvProperty.put("APPID", appid);
                JaEnvProperty.put("APPIMAGENAME", appid);
            }
            // These read APPIMAGENAME and APPID from the process environment, not from the
            // JaEnvProperty values put above.
            entity.setImageName(System.getenv().get("APPIMAGENAME"));//镜像名称
            entity.setCdName(System.getenv().get("APPID"));//cd名称
            entity.setPodName(System.getenv().get("HOSTNAME"));//pod名称
            entity.setPodMemory(System.getenv().get("LIMITMEMORY"));//分配内存
        }
    }

    @Override
    public int order() {
        return -20;
    }

    /**
     * 初始化环境
     */
    private static String initImageEnv() {
        // Both CDMCLOUD and CDMAREA must be non-empty; for example, " Cloud " and "East" give
        // cloud-east after trimming and lowercasing.
        String cdmCloud = System.getenv().get("CDMCLOUD");
        if (JaStringUtil.isSafeNotEmpty(cdmCloud)) {
            String cdmArea = System.getenv().get("CDMAREA");
            if (JaStringUtil.isSafeNotEmpty(cdmArea))
                return cdmCloud.trim().toLowerCase() + "-" + cdmArea.trim().toLowerCase();
        }
        // Without both variables, a local run uses the property athena.ops.local.nacos with a
        // fixed default, and other runs get null.
        if (isLocal)
            return JaProperty.get("athena.ops.local.nacos", "azure-prod");//本地默认使用生产环境配置
        return null;
    }

    /**
     * 处理特定jdk版本的JvmEnvHandler
     */
    private void initJvmEnvHandler() {
        // Only these two exact version strings get a writer from this method.
        String version = System.getProperty("java.version");
        if (version.equals("1.8.0_372") || version.equals("1.8.0_212")) {
            //通过反射取得环境变量底层map后写入
            JaEnvProperty.setJvmEnvHandler(new JaFunctionP2<String, String>() {
                private Map<String, String> theUnmodifiableEnvironment = null;

                @Override
                public void apply(String k, String v) {
                    // On the first call, the backing map is read reflectively from field m of the
                    // System.getenv() map and cached for later puts.
                    if (null == theUnmodifiableEnvironment)
                        theUnmodifiableEnvironment = JaReflectUtil.getFieldValue(System.getenv(), "m");
                    theUnmodifiableEnvironment.put(k, v);
                }
            });
        }
    }

}
