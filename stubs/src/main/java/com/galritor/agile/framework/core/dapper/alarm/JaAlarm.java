// Stand-in for the unpublished Ja framework.
package com.galritor.agile.framework.core.dapper.alarm;

import java.util.function.Consumer;

/**
 * Alarms go to the handlers set, else are printed.
 */
public class JaAlarm {

    private static Consumer<String> alarmHandler = System.out::println;

    private static Consumer<String> throwableHandler = System.out::println;

    public static void setAlarmHandler(Consumer<String> handler) {
        alarmHandler = handler;
    }

    public static void setThrowableHandler(Consumer<String> handler) {
        throwableHandler = handler;
    }

    public static void alarm(String message) {
        alarmHandler.accept(message);
    }

    public static void alarm(Throwable throwable) {
        throwableHandler.accept(throwable.toString());
    }
}
