/*
 * Holds the display data for one rewards card: title, description, amount, share text, colours and
 * an order id, plus an availability flag. Values are plain fields set through setters and read
 * back unchanged. The class carries no serialization annotations.
 */
package app.rewards;

public final class RewardsCard {
    /**
     * Colours are kept as strings; nothing here parses or validates them.
     */
    private String backgroundColor;
    private boolean isAvailable;
    private String lineColor;
    private String orderID;
    /**
     * priority has no getter; resetPriority is its only writer and sets it to 0.
     */
    private int priority;
    /**
     * rewardsAmount is text, not a number, so it is read back exactly as it was set.
     */
    private String rewardsAmount;
    private String rewardsDesc;
    private String rewardsTitle;
    private String shareText;

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final String getLineColor() {
        return this.lineColor;
    }

    public final String getOrderID() {
        return this.orderID;
    }

    public final String getRewardsAmount() {
        return this.rewardsAmount;
    }

    public final String getRewardsDesc() {
        return this.rewardsDesc;
    }

    public final String getRewardsTitle() {
        return this.rewardsTitle;
    }

    public final String getShareText() {
        return this.shareText;
    }

    public final boolean isAvailable() {
        return this.isAvailable;
    }

    public final void setIsAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public final void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public final void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    public final void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public final void resetPriority() {
        this.priority = 0;
    }

    public final void setRewardsAmount(String rewardsAmount) {
        this.rewardsAmount = rewardsAmount;
    }

    public final void setRewardsDesc(String rewardsDesc) {
        this.rewardsDesc = rewardsDesc;
    }

    public final void setRewardsTitle(String rewardsTitle) {
        this.rewardsTitle = rewardsTitle;
    }

    public final void setShareText(String shareText) {
        this.shareText = shareText;
    }
}
