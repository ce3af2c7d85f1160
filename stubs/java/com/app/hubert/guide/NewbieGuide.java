/*
 * Stand-in for the NewbieGuide library, which no registry serves. show() lays the guide's pages,
 * one after another, over the activity: a dimmed layer with a clear circle around each highlighted
 * view and the page's layout on top; a click on one of the page's dismiss ids (or anywhere, if the
 * page allows it) moves to the next page. Unless alwaysShow is set, a guide is shown only the first
 * time for its label; the shown labels are kept in the "NewbieGuide" preferences.
 */
package com.app.hubert.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {
    private static final String PREFERENCES = "NewbieGuide";

    private final Activity mActivity;
    private final List<GuidePage> mPages = new ArrayList<>();
    private String mLabel;
    private boolean mAlwaysShow;

    private NewbieGuide(Activity activity) {
        mActivity = activity;
    }

    public static NewbieGuide with(Activity activity) {
        return new NewbieGuide(activity);
    }

    public NewbieGuide setLabel(String label) {
        mLabel = label;
        return this;
    }

    public NewbieGuide alwaysShow(boolean alwaysShow) {
        mAlwaysShow = alwaysShow;
        return this;
    }

    public NewbieGuide addGuidePage(GuidePage page) {
        mPages.add(page);
        return this;
    }

    public void show() {
        SharedPreferences shown = mActivity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (mPages.isEmpty() || (!mAlwaysShow && shown.getBoolean(mLabel, false))) {
            return;
        }
        shown.edit().putBoolean(mLabel, true).apply();
        showPage((ViewGroup) mActivity.getWindow().getDecorView(), 0);
    }

    private void showPage(final ViewGroup root, final int index) {
        if (index >= mPages.size()) {
            return;
        }
        GuidePage page = mPages.get(index);
        final GuideLayer layer = new GuideLayer(mActivity, page.getHighLights());
        LayoutInflater.from(mActivity).inflate(page.getLayoutRes(), layer, true);
        View.OnClickListener next = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                root.removeView(layer);
                showPage(root, index + 1);
            }
        };
        for (int id : page.getClickToDismissIds()) {
            View view = layer.findViewById(id);
            if (view != null) {
                view.setOnClickListener(next);
            }
        }
        // the layer takes every touch, so the screen below waits until the page is closed
        layer.setClickable(true);
        if (page.isEverywhereCancelable()) {
            layer.setOnClickListener(next);
        }
        root.addView(layer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The dimmed layer with a hole around each highlighted view. */
    private static class GuideLayer extends FrameLayout {
        private final List<View> mHighLights;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final int[] mLocation = new int[2];
        private final int[] mOwnLocation = new int[2];

        GuideLayer(Context context, List<View> highLights) {
            super(context);
            mHighLights = highLights;
            mPaint.setColor(Color.argb(0xB0, 0, 0, 0));
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPath.reset();
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            getLocationInWindow(mOwnLocation);
            for (View view : mHighLights) {
                view.getLocationInWindow(mLocation);
                float radius = Math.max(view.getWidth(), view.getHeight()) / 2f;
                mPath.addCircle(mLocation[0] - mOwnLocation[0] + view.getWidth() / 2f,
                        mLocation[1] - mOwnLocation[1] + view.getHeight() / 2f, radius, Path.Direction.CW);
            }
            canvas.drawPath(mPath, mPaint);
        }
    }
}
