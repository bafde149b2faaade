/*
 * Holds one bank entry: a public name and package-visible image, id and view-type ints set by the
 * constructor, with getters for image and view type only.
 */
package com.talvaren.android.response_pojoUtility.pojoChangeSavings;

public final class BankItem {
    public BankItem(String bankName, int image, int bankId, int viewType) {
        BankName = bankName;
        Image = image;
        BankId = bankId;
        ViewType = viewType;
    }

    public final int getImage() {
        return Image;
    }

    public final int getViewType() {
        return ViewType;
    }

    public String BankName;
    int Image,BankId,ViewType;
}
