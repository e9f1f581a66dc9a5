package com.zj.zjsdk.kuaishou;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.kwad.sdk.api.KsScene;
import com.zj.zjsdk.ad.ZjContentAdListener;
import com.zj.zjsdk.adapter.core.AbstractContentAd;

public final class KsContentAd extends AbstractContentAd {
    Fragment fragment = null;
    KsScene scene;

    public KsContentAd(Activity activity, ZjContentAdListener zjAdListener, String posId) {
        super(activity, zjAdListener, posId);
        // posId must parse as a long, or the constructor throws NumberFormatException.
        scene = new KsScene.Builder(Long.parseLong(posId)).build();
    }

    @Override
    public void showAd(int toY) {
        super.showAd(toY);
    }

    @Override
    public void hideAd() {
        super.hideAd();
        // The cast requires activity to be a FragmentActivity.
        FragmentTransaction beginTransaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            beginTransaction.hide(fragment);
        }
        // Committed even with no fragment, as an empty transaction.
        beginTransaction.commit();
    }

}
