package com.talvaren.android.response_pojoUtility;

import java.io.Serializable;

/**
 * Serializable list item with a name, subtitle, image int and selection flag; the id field has no
 * accessor here.
 */
public final class SelectableItem implements Serializable {
    String name;
    String id;

    String subtitle;

    int image;

    /**
     * Starts false, and clearSelection resets it to false; no method in this class sets it to true
     * or reads it.
     */
    boolean selected=false;

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void clearSelection(){
        selected=false;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setImage(int image) {
        this.image = image;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
