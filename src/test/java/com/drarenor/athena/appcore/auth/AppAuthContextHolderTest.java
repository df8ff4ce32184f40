/*
 * Checks that AppAuthContextHolder gives the same context on repeat calls in one thread, another
 * one on a pool thread, and a new one after clearContext.
 */
package com.drarenor.athena.appcore.auth;

import org.junit.jupiter.api.Test;

import java.util.concurrent.CompletableFuture;

import static org.junit.jupiter.api.Assertions.*;

class AppAuthContextHolderTest {

    @Test
    void oneContextPerThread() throws Exception {
        AppAuthContext context = AppAuthContextHolder.getContext();
        assertSame(context, AppAuthContextHolder.getContext());
        assertNotSame(context, CompletableFuture.supplyAsync(AppAuthContextHolder::getContext).get());
        AppAuthContextHolder.clearContext();
        assertNotSame(context, AppAuthContextHolder.getContext());
    }
}
