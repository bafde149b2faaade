/*
 * Holds a post's logo, title, subtitle and id as strings given once to the constructor and read
 * back through getters.
 */
package com.talvaren.android.response_pojoUtility;

public final class PostPreview {


    /**
     * Package-private fields, so other classes in the package can still reassign them.
     */
    String logo, title, subtitle, postId;

    public PostPreview(String logo, String title, String subtitle, String postId) {
        this.logo = logo;
        this.title = title;
        this.subtitle = subtitle;
        this.postId=postId;
    }

    public final String getLogo() {
        return logo;
    }

    public final String getPostId() {
        return postId;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getTitle() {
        return title;
    }
}
