/*
 * Animations of the study screens.
 */
package com.alteria.amusewords.anim;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.widget.TextView;

public class StudyAnim {
    private static final long TEXT_COLOR_DURATION = 600;

    /**
     * Fades the text colour of the view from one colour to the other.
     */
    public static void startTextColorAnimation(TextView textView, int fromColor, int toColor) {
        ObjectAnimator animator = ObjectAnimator.ofInt(textView, "textColor", fromColor, toColor);
        animator.setEvaluator(new ArgbEvaluator());
        animator.setDuration(TEXT_COLOR_DURATION);
        animator.start();
    }
}
