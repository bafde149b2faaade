/*
 * Read-only card model of a total amount, title, id and image list.
 */
package com.talvaren.android.response_pojoUtility;

import java.util.ArrayList;

public final class AmountImageCard {
    String totalAmount,title,id;
    ArrayList<String> imageList = new ArrayList<String>();

    public AmountImageCard(String totalAmount, String title, ArrayList<String> imageList,String id) {
        this.totalAmount = totalAmount;
        this.title = title;
        // Stores the caller's list itself in place of the empty default list, and getImageList
        // returns that same list, so a change made by either side is seen by both.
        this.imageList = imageList;
        this.id=id;
    }

    public String getId() {
        return id;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

}
