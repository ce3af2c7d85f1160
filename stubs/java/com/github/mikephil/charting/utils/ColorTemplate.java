/*
 * Stand-in for the chart library's colour sets, which no registry serves: four colours that tell
 * bars apart.
 */
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    public static final int[] MATERIAL_COLORS = {
            0xFF2ECC71, 0xFFF1C40F, 0xFFE74C3C, 0xFF3498DB
    };
}
