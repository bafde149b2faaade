/*
 * Holds start and end colors as ints, readable only through getters.
 */
package app.ui.gradient;

public final class GradientColors {

    private int startColor;
    private int endColor;

    public int getEndColor() {
        return endColor;
    }

    public int getStartColor() {
        return startColor;
    }
}
