// Stand-in for the unpublished Ja framework.
package com.galritor.agile.framework.core.dapper.alarm;

import java.util.function.Consumer;

/**
 * Notices go to the handler set, else are printed.
 */
public class JaNotify {

    private static Consumer<String> notifyHandler = System.out::println;

    public static void setNotifyHandler(Consumer<String> handler) {
        notifyHandler = handler;
    }

    public static void notify(String message) {
        notifyHandler.accept(message);
    }
}
