/*
 * Holds one Byo line as four mutable strings: buy price, buy quantity, item composition and symbol
 * name. Nothing is set at construction, so each getter returns null until its setter runs. Values
 * stay as text, with no parsing or checks.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade;

public final class ByoItem {
    private String byoBuyPrice, byoBuyQuantity, byoItemComposition, byoSymbolName;

    public final String getByoBuyPrice() {
        return byoBuyPrice;
    }

    public final String getByoBuyQuantity() {
        return byoBuyQuantity;
    }

    public final String getByoItemComposition() {
        return byoItemComposition;
    }

    public final String getByoSymbolName() {
        return byoSymbolName;
    }

    public final void setByoBuyPrice(String byoBuyPrice) {
        this.byoBuyPrice = byoBuyPrice;
    }

    public final void setByoBuyQuantity(String byoBuyQuantity) {
        this.byoBuyQuantity = byoBuyQuantity;
    }

    public final void setByoItemComposition(String byoItemComposition) {
        this.byoItemComposition = byoItemComposition;
    }

    public final void setByoSymbolName(String byoSymbolName) {
        this.byoSymbolName = byoSymbolName;
    }
}
