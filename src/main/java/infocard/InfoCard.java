/*
 * Pairs an int with a title string, both set once in the constructor; only the title is read back.
 */
package infocard;

public final class InfoCard {

    private int roundDrawable;
    private String strInfoTitle;

    public InfoCard(int roundDrawable, String strInfoTitle) {
        this.strInfoTitle = strInfoTitle;
        this.roundDrawable = roundDrawable;
    }

    public final String getStrInfoTitle() {
        return this.strInfoTitle;
    }
}
