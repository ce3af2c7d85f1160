/*
 * Stand-in for the SlantedTextView library, which no registry serves: a small label whose text is
 * set like a TextView's, on a background of the colour given to setSlantedBackgroundColor.
 */
package com.haozhang.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SlantedTextView extends TextView {

    public SlantedTextView(Context context) {
        super(context);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlantedBackgroundColor(int color) {
        setBackgroundColor(color);
    }
}
