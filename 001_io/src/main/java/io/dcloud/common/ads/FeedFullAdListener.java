/*
 * Callbacks for a feed ad rendered as a View: errors, render success with its size, render
 * failure, click and show.
 */
package io.dcloud.common.ads;

import android.view.View;

public interface FeedFullAdListener {

    void onZjAdError(int code, String message);
    void onRenderSuccess(View view, float width, float height);
    void onRenderFail(View view, String msg);
    void onAdClicked(View view, int type);
    void onAdShow(View view, int type);

}
