/*
 * Configures alarms and documentation properties after the main properties load. Outside CD, or on
 * a local run, it only sets dwloadBalanceEnable. Otherwise it routes alarm, throwable and notify
 * messages to JaQyWxAlarm instances with separate config names. Both paths then set the swagger
 * base package and disable springfox.
 */
package com.drarenor.athena.framework.core.config.post;

import com.drarenor.athena.framework.core.config.env.DwOPSEnvPropertyHandler;
import com.galritor.agile.framework.core.config.JaEnvProperty;
import com.galritor.agile.framework.core.config.JaPostPropertyHandler;
import com.galritor.agile.framework.core.config.JaProperty;
import com.galritor.agile.framework.core.dapper.alarm.JaAlarm;
import com.galritor.agile.framework.core.dapper.alarm.JaNotify;
import com.galritor.agile.framework.core.dapper.alarm.adapter.feishu.JaFeiShuAlarm;
import com.galritor.agile.framework.core.dapper.alarm.adapter.qywx.JaQyWxAlarm;

public class DwJaDapperPostPropertyHandler implements JaPostPropertyHandler {

    public void addAndCover() {
        // dwloadBalanceEnable ends up true only on a local run; a non-CD, non-local run gets
        // false.
        if (!JaEnvProperty.isCD() || DwOPSEnvPropertyHandler.getIsLocal()) {
            JaProperty.getPropertyMap().put("dwloadBalanceEnable", DwOPSEnvPropertyHandler.getIsLocal());
        } else {
            JaAlarm.setAlarmHandler(new JaQyWxAlarm("default")::alarm);
            JaAlarm.setThrowableHandler(new JaQyWxAlarm("throwable")::alarm);
            // putIfAbsent keeps a webhook that is already configured and adds the default only
            // when none is set.
            JaProperty.getPropertyMap().putIfAbsent("ja.alarm.webhook.notify.default", "https://qyapi.weixin.qq.com/cgi-bin/webhook/send?key=YOUR_WEBHOOK_KEY");

            JaNotify.setNotifyHandler(new JaQyWxAlarm("notify.default")::alarm);
        }
        //不要删除以下属性
        JaProperty.getPropertyMap().put("ja.swagger.basePackage", "com.drarenor");
        JaProperty.getPropertyMap().put("springfox.documentation.enabled", false);
    }

    @Override
    public int order() {
        return 100;
    }

    //测试
    public static void main(String[] args) {
        // Standalone entry point that sends one message through a JaFeiShuAlarm named
        // notify.default.
        new JaFeiShuAlarm("notify.default").alarm("test ok http");
    }
}
