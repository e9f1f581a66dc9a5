package com.qq.e.ads.cfg;

/**
 * Stand-in for the GDT ad SDK's multi-process switch (no ad service here): there is nothing to
 * switch, so it does nothing.
 */
public class MultiProcessFlag {
    public static void setMultiProcess(boolean multiProcess) {
    }
}
