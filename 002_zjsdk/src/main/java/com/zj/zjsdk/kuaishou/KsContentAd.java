/*
 * Places a Kuaishou content page as a support fragment inside the host activity, then hides or
 * shows it with fragment transactions. The scene is built once from posId in the constructor.
 * showAd loads the page and puts its fragment into the target container. hideAd and onResume then
 * act on that same stored fragment. Each of these calls casts the activity to FragmentActivity, so
 * the activity must be one.
 */
package com.zj.zjsdk.kuaishou;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjContentAdListener;
import com.zj.zjsdk.adapter.core.AbstractContentAd;

public final class KsContentAd extends AbstractContentAd {
    Fragment fragment = null;
    KsScene scene;

    public KsContentAd(Activity activity, ZjContentAdListener zjAdListener, String posId) {
        super(activity, zjAdListener, posId);
        // Parsing posId here, outside any try, means a non-numeric id throws from the constructor.
        scene = new KsScene.Builder(Long.parseLong(posId)).build();
    }

    @Override
    public void showAd(int toY) {
        super.showAd(toY);
        // The content page goes into the container with id toY; a slot with no page is an error.
        KsContentPage page = KsAdSDK.getLoadManager().loadContentPage(scene);
        if (page == null) {
            onZjAdError(new ZjAdError(99999, "广告数据为空"));
            return;
        }
        fragment = page.getFragment();
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().replace(toY, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        if (fragment != null) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().show(fragment).commit();
        }
    }

    @Override
    public void hideAd() {
        super.hideAd();
        FragmentTransaction transaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
        // The transaction is committed even when there is no fragment, and then it is empty.
        if (fragment != null) {
            transaction.hide(fragment);
        }
        transaction.commit();
    }

}
