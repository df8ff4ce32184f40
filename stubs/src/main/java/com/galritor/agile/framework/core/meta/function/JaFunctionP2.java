// Stand-in for the unpublished Ja framework.
package com.galritor.agile.framework.core.meta.function;

public interface JaFunctionP2<P1, P2> {

    void apply(P1 p1, P2 p2);
}
