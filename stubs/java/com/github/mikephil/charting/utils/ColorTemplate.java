// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), not served by the registry.
// Holds only what the app calls.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

// The palettes hold placeholder colours, not the library's own values.
public class ColorTemplate {
    public static final int[] LIBERTY_COLORS = {Color.rgb(200, 230, 240), Color.rgb(140, 200, 220), Color.rgb(100, 170, 200), Color.rgb(60, 130, 170), Color.rgb(30, 90, 130)};
    public static final int[] JOYFUL_COLORS = {Color.rgb(240, 100, 120), Color.rgb(250, 150, 90), Color.rgb(250, 210, 100), Color.rgb(120, 200, 140), Color.rgb(90, 160, 230)};
    public static final int[] PASTEL_COLORS = {Color.rgb(180, 200, 230), Color.rgb(200, 180, 230), Color.rgb(230, 200, 180), Color.rgb(180, 230, 200), Color.rgb(230, 230, 180)};
    public static final int[] COLORFUL_COLORS = {Color.rgb(220, 50, 50), Color.rgb(250, 150, 0), Color.rgb(240, 220, 0), Color.rgb(60, 170, 60), Color.rgb(40, 100, 220)};
    public static final int[] VORDIPLOM_COLORS = {Color.rgb(190, 240, 170), Color.rgb(250, 250, 160), Color.rgb(250, 210, 150), Color.rgb(170, 220, 250), Color.rgb(250, 170, 170)};
}
