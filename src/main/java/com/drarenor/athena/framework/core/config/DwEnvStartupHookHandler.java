/*
 * Runs at startup: it may register a reflective environment-writing handler with JaEnvProperty,
 * then copies the spring.application.name environment value into JaEnvProperty as appId and
 * app.id. Registration happens first, before those puts.
 */
package com.drarenor.athena.framework.core.config;

import com.galritor.agile.framework.core.config.JaEnvProperty;
import com.galritor.agile.framework.core.util.JaStringUtil;
import com.galritor.agile.framework.core.util.reflect.JaReflectUtil;
import com.galritor.agile.framework.core.meta.function.JaFunctionP2;
import com.galritor.agile.framework.meta.handler.JaStartupHookHandler;

import java.util.Map;

public class DwEnvStartupHookHandler implements JaStartupHookHandler {

    @Override
    public void start() {

        initJvmEnvHandler();

        //将环境变量中的应用名同步为 appId / app.id
        String appid = System.getenv().get("spring.application.name");
        // An absent or empty value leaves appId and app.id untouched.
        if(JaStringUtil.isNotEmpty(appid)){
            JaEnvProperty.put("appId",appid);
            JaEnvProperty.put("app.id",appid);
        }
    }


    /**
     * 仅在指定的 JDK 1.8 版本上注册环境变量写入处理器
     */
    private void initJvmEnvHandler(){
        //兼容不同版本
        String version = System.getProperty("java.version");
        // Only these two exact version strings register the handler; on any other JVM,
        // JaEnvProperty's handler is not changed here.
        if(version.equals("1.8.0_372") || version.equals("1.8.0_212")){
            JaEnvProperty.setJvmEnvHandler(new JaFunctionP2<String, String>() {
                // Cached inner map of System.getenv(), looked up on the first apply call and
                // reused for every later call.
                private Map<String, String> theUnmodifiableEnvironment = null;

                @Override
                public void apply(String k, String v) {
                    //通过反射取得不可修改环境变量Map内部的字段 m，直接写入
                    if(null == theUnmodifiableEnvironment){
                        theUnmodifiableEnvironment = JaReflectUtil.getFieldValue(System.getenv(), "m");
                    }
                    theUnmodifiableEnvironment.put(k, v);
                }
            });
        }
    }

}
