package com.drarenor.athena.appcore.auth;

/**
 * The auth context of one thread, held by AppAuthContextHolder.
 */
public class AppAuthContext {
}
