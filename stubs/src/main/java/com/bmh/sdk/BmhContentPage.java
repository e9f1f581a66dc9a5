package com.bmh.sdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import adstub.StandIn;

/**
 * Stand-in for the BMH content page (no content service here): load hands the listener the page
 * for a slot, or error 40000 before the SDK is initialised and 40001 for a refused slot; the page's
 * fragment shows a plain panel of content items, each tagged "adstub-content".
 */
public final class BmhContentPage {
    private final Fragment fragment = new PageFragment();

    public interface LoadListener {
        void onLoad(BmhContentPage page);

        void onError(int code, String msg);
    }

    private BmhContentPage(String posId) {
        Bundle args = new Bundle();
        args.putString("posId", posId);
        fragment.setArguments(args);
    }

    public static void load(final String posId, final LoadListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (BmhSdk.appId == null) {
                    listener.onError(40000, "SDK 未初始化");
                } else if (StandIn.refuses(posId)) {
                    listener.onError(40001, StandIn.NO_AD);
                } else {
                    listener.onLoad(new BmhContentPage(posId));
                }
            }
        });
    }

    public Fragment getFragment() {
        return fragment;
    }

    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout panel = new LinearLayout(getContext());
            panel.setOrientation(LinearLayout.VERTICAL);
            for (int i = 1; i <= 3; i++) {
                TextView item = new TextView(getContext());
                item.setText("BMH 内容 " + getArguments().getString("posId") + " #" + i);
                item.setMinHeight(150);
                item.setTag("adstub-content");
                panel.addView(item);
            }
            return panel;
        }
    }
}
