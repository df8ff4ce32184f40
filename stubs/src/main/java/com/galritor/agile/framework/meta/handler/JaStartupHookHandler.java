// Stand-in for the unpublished Ja framework.
package com.galritor.agile.framework.meta.handler;

public interface JaStartupHookHandler {

    void start();
}
