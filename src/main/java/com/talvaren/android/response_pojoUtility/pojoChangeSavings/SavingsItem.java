/*
 * Holds one row of savings settings: title, subtitle, an int image and three flags (switch, more,
 * link) read back through getters, plus an account-type string that only the second constructor
 * sets.
 */
package com.talvaren.android.response_pojoUtility.pojoChangeSavings;

public final class SavingsItem {
    public SavingsItem(String title, String subtitle, int image, boolean aSwitch, boolean more, boolean link) {
        Title = title;
        Subtitle = subtitle;
        Image = image;
        Switch = aSwitch;
        this.more = more;
        this.link = link;
    }

    public final String getAccountType() {
        return accountType;
    }

    public final int getImage() {
        return Image;
    }

    public final String getSubtitle() {
        return Subtitle;
    }

    public final String getTitle() {
        return Title;
    }

    public final boolean getLink() {
        return link;
    }

    public final boolean getMore() {
        return more;
    }

    public final boolean getSwitch() {
        return Switch;
    }

    /**
     * Shorthand for an account row: subtitle fixed to "Saving Account", switch and more on, link
     * off; rows built by the six-argument constructor leave accountType null.
     */
    public SavingsItem(String title, int image, String accountType) {
        Title = title;
        Subtitle = "Saving Account";
        Image = image;
        Switch = true;
        more = true;
        link = false;
        this.accountType = accountType;
    }

    int type_id;
    String Title,Subtitle,accountType;
    int Image;
    boolean Switch,more,link;
}
