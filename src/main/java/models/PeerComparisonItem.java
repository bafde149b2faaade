package models;

/**
 * One row of the spare-change milestone list: the amount reached, the time it takes and an
 * icon. The list adapter shows the amount in its symbol column, the duration in its score
 * column and the icon as its progress image.
 */
public class PeerComparisonItem {

    private String amount;
    private String duration;
    private int iconRes;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    /** The amount text, shown in the adapter's symbol column. */
    public String getSymbol() {
        return amount;
    }

    /** The duration text, shown in the adapter's score column. */
    public String getAvgScore() {
        return duration;
    }

    /** The drawable resource id of the milestone icon. */
    public int getProgressImage() {
        return iconRes;
    }
}
