/*
 * Colours for tiles that carry white text: a random one of a set of dark, well-told-apart colours.
 */
package com.alteria.amusewords.utils;

import android.graphics.Color;

import java.util.Random;

public class ColorUtil {

    private static final int[] COLORS = {
            Color.rgb(0x00, 0x89, 0x7B), Color.rgb(0x1E, 0x88, 0xE5), Color.rgb(0xE5, 0x39, 0x35),
            Color.rgb(0x8E, 0x24, 0xAA), Color.rgb(0xF4, 0x51, 0x1E), Color.rgb(0x43, 0xA0, 0x47),
            Color.rgb(0x39, 0x49, 0xAB), Color.rgb(0x6D, 0x4C, 0x41), Color.rgb(0xD8, 0x1B, 0x60),
            Color.rgb(0x54, 0x6E, 0x7A)
    };

    private static final Random RANDOM = new Random();

    public static int getRandomColor() {
        return COLORS[RANDOM.nextInt(COLORS.length)];
    }
}
