// Stand-in for the unpublished Ja framework.
package com.galritor.agile.framework.core.util.concurrent;

public class JaThreadLocal<T> extends ThreadLocal<T> {
}
