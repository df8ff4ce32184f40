// Stand-in for the unpublished Ja framework.
package com.galritor.agile.framework.core.dapper.alarm.adapter.feishu;

import com.galritor.agile.framework.core.dapper.alarm.adapter.qywx.JaQyWxAlarm;

/**
 * Feishu robot: posts as the WeCom one does, in its own format.
 */
public class JaFeiShuAlarm extends JaQyWxAlarm {

    public JaFeiShuAlarm(String name) {
        super(name);
    }

    @Override
    protected String body(String jsonMessage) {
        return "{\"msg_type\":\"text\",\"content\":{\"text\":" + jsonMessage + "}}";
    }
}
