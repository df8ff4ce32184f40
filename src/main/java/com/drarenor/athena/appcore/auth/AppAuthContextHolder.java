/*
 * Keeps one AppAuthContext per thread in a JaThreadLocal. getContext creates and stores an empty
 * context on first use, so it does not return null for an empty slot, and clearContext removes the
 * thread's entry.
 */
package com.drarenor.athena.appcore.auth;

import com.galritor.agile.framework.core.util.concurrent.JaThreadLocal;

public class AppAuthContextHolder {
    private static final JaThreadLocal<AppAuthContext> contextHolder = new JaThreadLocal<>();

    public static void clearContext() {
        contextHolder.remove();
    }

    public static AppAuthContext getContext() {
        AppAuthContext ctx = contextHolder.get();
        if (ctx == null) {
            ctx = createEmptyContext();
            contextHolder.set(ctx);
        }

        return ctx;
    }

    public static void setContext(AppAuthContext context) {
        contextHolder.set(context);
    }

    public static AppAuthContext createEmptyContext() {
        return new AppAuthContext();
    }
}
