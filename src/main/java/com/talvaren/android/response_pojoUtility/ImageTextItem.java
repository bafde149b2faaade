/*
 * Mutable item that holds a title and two int image values, one for the selected state and one for
 * the image-with-text variant, each set and read on its own.
 */
package com.talvaren.android.response_pojoUtility;

public final class ImageTextItem {
    int selectedImage, imageWithText;
    String title;

    public int getImageWithText() {
        return imageWithText;
    }

    public int getSelectedImage() {
        return selectedImage;
    }

    public String getTitle() {
        return title;
    }


    public void setImageWithText(int imageWithText) {
        this.imageWithText = imageWithText;
    }

    public void setSelectedImage(int selectedImage) {
        this.selectedImage = selectedImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
