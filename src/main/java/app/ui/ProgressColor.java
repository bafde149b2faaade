/*
 * Plain public holder pairing a progress percentage with an int color.
 */
package app.ui;

public final class ProgressColor {
    public float progressItemPercentage;

    public int color;
}
