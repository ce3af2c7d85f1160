/*
 * Stand-in for a page of the NewbieGuide library, which no registry serves: the views it
 * highlights, the layout laid over the screen with the ids of the views that close it, and
 * whether a touch anywhere closes it.
 */
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    private final List<View> mHighLights = new ArrayList<>();
    private int mLayoutRes;
    private int[] mClickToDismissIds = new int[0];
    private boolean mEverywhereCancelable = true;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view) {
        mHighLights.add(view);
        return this;
    }

    public GuidePage setLayoutRes(int layoutRes, int... clickToDismissIds) {
        mLayoutRes = layoutRes;
        mClickToDismissIds = clickToDismissIds;
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        mEverywhereCancelable = everywhereCancelable;
        return this;
    }

    public List<View> getHighLights() {
        return mHighLights;
    }

    public int getLayoutRes() {
        return mLayoutRes;
    }

    public int[] getClickToDismissIds() {
        return mClickToDismissIds;
    }

    public boolean isEverywhereCancelable() {
        return mEverywhereCancelable;
    }
}
