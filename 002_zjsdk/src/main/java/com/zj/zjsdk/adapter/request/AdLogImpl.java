package com.zj.zjsdk.adapter.request;

/**
 * The event log of one ad: AdLog with nothing of its own.
 */
public final class AdLogImpl extends AdLog {
    public AdLogImpl(String pm, String pm_id) {
        super(pm, pm_id);
    }
}
