// Stand-in for the unpublished Ja framework.
package com.galritor.agile.framework.core.config;

public interface JaEnvPropertyHandler {

    void addAndCover();

    int order();
}
