package com.qq.e.comm.util;

/**
 * Stand-in for the GDT ad SDK's reward video state (no ad service here): whether a loaded ad can
 * still be shown.
 */
public enum VideoAdValidity {
    VALID, SHOWED, OVERDUE, NONE_CACHE
}
