/*
 * Keeps an image URL from the constructor; its resource id int is never assigned in this class, so
 * getImageResourceId returns Java's default 0.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade;

public final class StatusImageInfo {

    private String imageUrl;
    private int imageResourceId;

    public StatusImageInfo(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final int getImageResourceId() {
        return this.imageResourceId;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }
}
