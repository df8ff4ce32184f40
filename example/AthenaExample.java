// Example: does the Ja framework's part, loading and calling this project's handlers.
import com.drarenor.athena.appcore.auth.AppAuthContextHolder;
import com.drarenor.athena.framework.core.context.ASKContextEntity;
import com.drarenor.athena.framework.core.util.DwNacosUtil;
import com.galritor.agile.framework.core.config.JaEnvProperty;
import com.galritor.agile.framework.core.config.JaEnvPropertyHandler;
import com.galritor.agile.framework.core.config.JaPostPropertyHandler;
import com.galritor.agile.framework.core.config.JaProperty;
import com.galritor.agile.framework.core.context.JaMapContextLink;
import com.galritor.agile.framework.core.dapper.alarm.JaNotify;
import com.galritor.agile.framework.meta.handler.JaStartupHookHandler;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * Runs this project's ServiceLoader-registered handlers in turn, then prints what they put into
 * properties, context headers and the auth holder.
 */
public class AthenaExample {

    /**
     * ServiceLoader.load(JaMapContextLink.class) yields raw links that the loop below assigns to
     * JaMapContextLink<ASKContextEntity>.
     */
    @SuppressWarnings("unchecked")
    public static void main(String[] args) {
        // Env handlers run before post handlers, lowest order() first.
        ServiceLoader.load(JaEnvPropertyHandler.class).stream().map(ServiceLoader.Provider::get)
                .sorted(Comparator.comparingInt(JaEnvPropertyHandler::order)).forEach(JaEnvPropertyHandler::addAndCover);
        ServiceLoader.load(JaPostPropertyHandler.class).stream().map(ServiceLoader.Provider::get)
                .sorted(Comparator.comparingInt(JaPostPropertyHandler::order)).forEach(JaPostPropertyHandler::addAndCover);
        // Startup hooks are not sorted; they run in ServiceLoader's discovery order, after both
        // property passes.
        ServiceLoader.load(JaStartupHookHandler.class).forEach(JaStartupHookHandler::start);

        System.out.println(JaEnvProperty.getEntity() + ", isCD: " + JaEnvProperty.isCD());
        // Keys are split on single spaces. A key that no handler set prints as "null", because the
        // raw map value is concatenated.
        for (String key : ("APPID APPIMAGENAME appId app.id ja.nacos.useListener dwloadBalanceEnable"
                + " ja.alarm.webhook.notify.default ja.swagger.basePackage springfox.documentation.enabled").split(" ")) {
            System.out.println(key + " = " + JaProperty.getPropertyMap().get(key));
        }
        JaNotify.notify("AthenaExample started");

        Map<String, String> incoming = new HashMap<>();
        for (String header : args) {
            // Each argument must be key=value. The limit of 2 keeps later '=' in the value, so
            // "routerKey=a=b" gives routerKey -> "a=b". An argument with no '=' leaves pair with
            // one element, and pair[1] throws ArrayIndexOutOfBoundsException.
            String[] pair = header.split("=", 2);
            incoming.put(pair[0], pair[1]);
        }
        // Each link gets a fresh context and outgoing map, so one link's output never mixes with
        // another's. Inherit copies headers into the context, and transmit copies the context back
        // out.
        for (JaMapContextLink<ASKContextEntity> link : ServiceLoader.load(JaMapContextLink.class)) {
            ASKContextEntity context = new ASKContextEntity();
            Map<String, String> outgoing = new HashMap<>();
            link.inherit(incoming, context);
            link.transmit(context, outgoing);
            System.out.println(incoming + " -> routerKey " + context.getRouterKey() + " -> " + outgoing);
        }

        // Two getContext calls on one thread compare by identity, which prints true when the
        // holder keeps one context per thread.
        System.out.println("Nacos config service: " + DwNacosUtil.isExistsJaNacosConfigService()
                + ", one auth context per thread: " + (AppAuthContextHolder.getContext() == AppAuthContextHolder.getContext()));
    }
}
