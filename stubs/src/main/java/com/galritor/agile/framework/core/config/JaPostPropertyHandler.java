// Stand-in for the unpublished Ja framework.
package com.galritor.agile.framework.core.config;

public interface JaPostPropertyHandler {

    void addAndCover();

    int order();
}
