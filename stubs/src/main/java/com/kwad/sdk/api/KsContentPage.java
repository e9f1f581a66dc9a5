package com.kwad.sdk.api;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the Kuaishou ad SDK's content page (no content service here): its fragment shows a
 * plain list of content items for the position id, tagged "adstub-content".
 */
public final class KsContentPage {
    private final Fragment fragment = new ContentFragment();

    KsContentPage(String slot) {
        Bundle args = new Bundle();
        args.putString("slot", slot);
        fragment.setArguments(args);
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * Public and static, as the fragment manager requires; the slot comes in the arguments, so it
     * survives being recreated.
     */
    public static final class ContentFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            String slot = getArguments().getString("slot");
            LinearLayout list = new LinearLayout(inflater.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            list.setTag("adstub-content");
            for (int i = 1; i <= 3; i++) {
                TextView item = new TextView(inflater.getContext());
                item.setText("ks 内容 " + slot + " 第" + i + "条");
                item.setMinHeight(150);
                list.addView(item);
            }
            return list;
        }
    }
}
