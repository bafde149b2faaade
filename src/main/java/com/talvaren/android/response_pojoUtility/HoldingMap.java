/*
 * Wraps a map from string keys to HoldingSnapshot values, each snapshot holding open, high, low
 * and close values, a quantity and a timestamp that Gson reads from upper-case JSON keys. The map
 * starts empty and is handed out and replaced by reference, so whoever holds it shares its
 * contents with this object.
 */
package com.talvaren.android.response_pojoUtility;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public final class HoldingMap {


    /**
     * Package-private and starts as an empty HashMap; it becomes null only if null is passed to
     * the setter.
     */
    Map<String, HoldingSnapshot> symbolTimeHoldingMap = new HashMap<>();

    public final Map<String, HoldingSnapshot> getSymbolTimeHoldingMap() {
        return symbolTimeHoldingMap;
    }

    public final void setSymbolTimeHoldingMap(Map<String, HoldingSnapshot> symbolTimeHoldingMap) {
        this.symbolTimeHoldingMap = symbolTimeHoldingMap;
    }

    public static final class HoldingSnapshot {


        @SerializedName("CLOSE")

        //close --- current holding value
        //quantity --- total quantity
        private double close;
        @SerializedName("QUANTITY")
        private double quantity;
        @SerializedName("HIGH")
        private double high;
        @SerializedName("LOW")
        private double low;
        @SerializedName("OPEN")
        private double open;
        @SerializedName("TIMESTAMP")
        private String timestamp;
        /**
         * Starts at 0 and has only a getter, so it stays 0 unless Gson finds "defaultQuantity" in
         * the JSON.
         */
        @SerializedName("defaultQuantity")
        private double defaultQuantity = 0;
        @SerializedName("defaultCloseHoldingValue")
        private double defaultCloseHoldingValue = 0;

        public final double getDefaultCloseHoldingValue() {
            return defaultCloseHoldingValue;
        }

        public final double getDefaultQuantity() {
            return defaultQuantity;
        }

        public final double getQuantity() {
            return quantity;
        }

        public final double getClose() {
            return close;
        }

        public final void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public final void setClose(double close) {
            this.close = close;
        }

        public final double getOpen() {
            return open;
        }

        public final void setOpen(double open) {
            this.open = open;
        }
    }


}
