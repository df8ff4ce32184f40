/*
 * Tests the project's env, post and startup-hook handlers as ServiceLoader finds them, with
 * environment variables set for an Azure Prod CD deploy. A local HTTP server records each webhook
 * request into received, and all three alarm webhook properties point at it, so tests read alarms
 * back in send order. Tests run in method-name order: blankAreaIsOutsideCd,
 * cdFillsEntityAndAlarmsWeCom, mainAlarmsFeiShu, startupHookSetsAppId.
 */
package com.drarenor.athena.framework.core.config;

import com.drarenor.athena.framework.core.config.post.DwJaDapperPostPropertyHandler;
import com.galritor.agile.framework.core.config.*;
import com.galritor.agile.framework.core.dapper.alarm.*;
import com.galritor.agile.framework.meta.handler.JaStartupHookHandler;
import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.*;
import org.junitpioneer.jupiter.*;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The handlers as the framework runs them in a CD deploy, in name order.
 */
@TestMethodOrder(MethodOrderer.MethodName.class)
@SetEnvironmentVariable(key = "CDMCLOUD", value = " Azure ")
@SetEnvironmentVariable(key = "CDMAREA", value = "Prod")
@SetEnvironmentVariable(key = "spring.application.name", value = "athena")
@SetEnvironmentVariable(key = "HOSTNAME", value = "pod-1")
@SetSystemProperty(key = "java.version", value = "1.8.0_372")
class DwPropertyHandlersTest {

    /**
     * Server threads add entries while the test thread polls, hence a concurrent queue. Each entry
     * is the request path, a space, then the first body line.
     */
    static final Queue<String> received = new ConcurrentLinkedQueue<>();

    @BeforeAll
    static void startWebhooks() throws IOException {
        // Port 0 lets the system pick a free port, which is read back when the webhook URLs are
        // built. Backlog 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only the first body line is kept; the JSON bodies expected here fit on one line.
            received.add(exchange.getRequestURI() + " " + new Scanner(exchange.getRequestBody(), "UTF-8").nextLine());
            // Status 200 with length -1 sends no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // Each URL's path is the webhook name, so a received entry shows which webhook was called,
        // for example "/throwable ...".
        for (String name : new String[]{"default", "throwable", "notify.default"}) {
            JaProperty.put("ja.alarm.webhook." + name, "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name);
        }
    }

    /**
     * Loads fresh handler instances on each call and runs them in discovery order, without sorting
     * by order(). DwPropertyHandlersLocalTest reuses this method.
     */
    static void addAndCover() {
        ServiceLoader.load(JaEnvPropertyHandler.class).forEach(JaEnvPropertyHandler::addAndCover);
        ServiceLoader.load(JaPostPropertyHandler.class).forEach(JaPostPropertyHandler::addAndCover);
    }

    /**
     * Builds the expected WeCom text body without escaping, so it only fits texts with no quotes,
     * backslashes or control characters.
     */
    static String weCom(String text) {
        return "{\"msgtype\":\"text\",\"text\":{\"content\":\"" + text + "\"}}";
    }

    /**
     * A CDMAREA of a single space counts as absent. The result is no CD, no APPID, load balancing
     * off and the default swagger base package.
     */
    @Test
    @SetEnvironmentVariable(key = "CDMAREA", value = " ")
    void blankAreaIsOutsideCd() {
        addAndCover();
        assertFalse(JaEnvProperty.isCD());
        assertNull(JaProperty.get("APPID", null));
        assertEquals(false, JaProperty.getPropertyMap().get("dwloadBalanceEnable"));
        assertEquals("com.drarenor", JaProperty.get("ja.swagger.basePackage", null));
    }

    /**
     * CDMCLOUD " Azure " and CDMAREA "Prod" must give "azure-prod": the cloud is trimmed, both
     * parts are lower-cased and a hyphen joins them.
     */
    @Test
    void cdFillsEntityAndAlarmsWeCom() {
        addAndCover();
        JaEnvProperty.Entity entity = JaEnvProperty.getEntity();
        assertEquals("azure-prod", entity.getImageEnv());
        assertEquals("pod-1", entity.getPodName());
        assertEquals("pod-1", JaProperty.get("HOSTNAME", null));
        // the JVM env handler wrote APPID into the process environment
        assertEquals("athena", entity.getCdName());
        // A string alarm goes to the default webhook, a Throwable to the throwable one as its
        // toString, and a notice to notify.default. Each must reach the server before its poll
        // below.
        JaAlarm.alarm("a");
        JaAlarm.alarm(new IllegalStateException("t"));
        JaNotify.notify("n");
        assertEquals("/default " + weCom("a"), received.poll());
        assertEquals("/throwable " + weCom("java.lang.IllegalStateException: t"), received.poll());
        assertEquals("/notify.default " + weCom("n"), received.poll());
    }

    @Test
    void mainAlarmsFeiShu() {
        // The post handler's main sends "test ok http" to the notify.default webhook in Feishu's
        // msg_type/content format.
        DwJaDapperPostPropertyHandler.main(new String[0]);
        assertEquals("/notify.default {\"msg_type\":\"text\",\"content\":{\"text\":\"test ok http\"}}", received.poll());
    }

    @Test
    void startupHookSetsAppId() {
        // only the hook's own env handler may write app.id
        JaEnvProperty.setJvmEnvHandler((key, value) -> {
        });
        // The hook must set appId, the app.id property and the process variable app.id from
        // spring.application.name "athena".
        ServiceLoader.load(JaStartupHookHandler.class).forEach(JaStartupHookHandler::start);
        assertEquals("athena", JaProperty.get("appId", null));
        assertEquals("athena", JaProperty.get("app.id", null));
        assertEquals("athena", System.getenv("app.id"));
    }
}
