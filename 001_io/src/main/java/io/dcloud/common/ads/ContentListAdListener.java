/*
 * Callback for a content list ad, reporting only errors as code and message.
 */
package io.dcloud.common.ads;

public interface ContentListAdListener {

    void onZjAdError(int code, String message);

}
