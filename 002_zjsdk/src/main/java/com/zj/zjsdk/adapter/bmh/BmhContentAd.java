/*
 * Shows a BMH content page inside a host container through support-library fragments. showAd
 * remembers the container id and starts an asynchronous load. onLoad then replaces the container's
 * contents with the page's fragment, and hideAd and onResume hide or show that fragment. Load
 * errors go to AdBase.onZjAdError.
 */
package com.zj.zjsdk.adapter.bmh;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.bmh.sdk.BmhContentPage;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjContentAdListener;
import com.zj.zjsdk.adapter.core.AbstractContentAd;

/**
 * BMH内容页：showAd 加载内容页并把它的 Fragment 放进给定 id 的容器
 */
public final class BmhContentAd extends AbstractContentAd implements BmhContentPage.LoadListener {
    Fragment fragment = null;
    /**
     * Set by showAd and read in onLoad, so the id in effect when the page arrives is the one used.
     */
    int containerId;

    public BmhContentAd(Activity activity, ZjContentAdListener zjAdListener, String posId) {
        super(activity, zjAdListener, posId);
    }

    @Override
    public void showAd(int containerId) {
        this.containerId = containerId;
        BmhContentPage.load(posId, this);
    }

    @Override
    public void hideAd() {
        // Before the first onLoad there is no fragment, so hiding or resuming does nothing.
        if (fragment != null) {
            // commitAllowingStateLoss lets the transaction commit even after the activity has
            // saved its state, where commit would throw.
            transaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        if (fragment != null) {
            transaction().show(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onLoad(BmhContentPage page) {
        fragment = page.getFragment();
        transaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onError(int code, String msg) {
        onZjAdError(new ZjAdError(code, msg));
    }

    // The cast requires activity to be a FragmentActivity.
    private FragmentTransaction transaction() {
        return ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
    }
}
