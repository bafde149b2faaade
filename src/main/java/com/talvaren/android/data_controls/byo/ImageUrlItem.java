/*
 * Holds one image URL set at construction, read back through getImgUrl.
 */
package com.talvaren.android.data_controls.byo;

public final class ImageUrlItem {
    private String img_url;
    private String title = "image";

    public ImageUrlItem(String imgUrl) {
        img_url = imgUrl;
    }

    public final String getImgUrl() {
        return img_url;
    }


}
