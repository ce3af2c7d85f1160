/*
 * The award animations of a study session: a floating "+n" label for the experience or gold just
 * won, which rises over the container and fades out, and a counter that counts up from the old
 * total to the new one.
 */
package com.alteria.amusewords.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alteria.amusewords.R;

public class StudyAnimationUtil {
    private static final long FLOAT_DURATION = 1000;
    private static final long COUNT_DURATION = 500;

    public static void showAwardExperienceAnimation(Context context, ViewGroup container, int experience) {
        showFloatingText(context, container, context.getString(R.string.study_award_experience, experience),
                Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, R.color.award_experience);
    }

    public static void showAwardGoldAnimation(Context context, ViewGroup container, int gold) {
        showFloatingText(context, container, context.getString(R.string.study_award_gold, gold),
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, R.color.award_gold);
    }

    /**
     * Counts the text of the view up from the total to the total plus the award.
     */
    public static void addAwardAnimation(final TextView textView, int total, int add) {
        ValueAnimator animator = ValueAnimator.ofInt(total, total + add);
        animator.setDuration(COUNT_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }

    private static void showFloatingText(Context context, final ViewGroup container, String text, int gravity, int colorId) {
        final TextView label = new TextView(context);
        label.setText(text);
        label.setTextSize(20);
        label.setTextColor(ContextCompat.getColor(context, colorId));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        container.addView(label, params);
        label.animate()
                .translationYBy(-container.getResources().getDisplayMetrics().density * 80)
                .alpha(0f)
                .setDuration(FLOAT_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        container.removeView(label);
                    }
                });
    }
}
