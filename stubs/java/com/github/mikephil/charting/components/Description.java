/*
 * Stand-in for the chart library's description text, which no registry serves: only whether it is
 * shown.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
