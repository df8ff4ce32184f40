// Stand-in for the unpublished Ja framework.
package com.galritor.agile.framework.core.dapper.alarm.adapter.qywx;

import com.galritor.agile.framework.core.config.JaProperty;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * WeCom robot: posts to the webhook ja.alarm.webhook.&lt;name&gt;; a failure is printed, never thrown.
 */
public class JaQyWxAlarm {

    private final String name;

    public JaQyWxAlarm(String name) {
        this.name = name;
    }

    /**
     * The robot's JSON body around the message, given as a JSON string.
     */
    protected String body(String jsonMessage) {
        return "{\"msgtype\":\"text\",\"text\":{\"content\":" + jsonMessage + "}}";
    }

    public void alarm(String message) {
        String url = JaProperty.get("ja.alarm.webhook." + name, null);
        if (url == null) {
            System.out.println("No webhook " + name + " for: " + message);
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.getOutputStream().write(body(quote(message)).getBytes(StandardCharsets.UTF_8));
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                System.out.println("Webhook " + name + " answered " + connection.getResponseCode());
            }
        } catch (IOException e) {
            System.out.println("Webhook " + name + " failed: " + e);
        }
    }

    private static String quote(String text) {
        StringBuilder json = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                json.append('\\').append(c);
            } else if (c < ' ') {
                json.append(String.format("\\u%04x", (int) c));
            } else {
                json.append(c);
            }
        }
        return json.append('"').toString();
    }
}
