/*
 * Groups transfer items under a header string. Unlike the other classes it has no JSON annotations
 * and is filled through its setters. getTransferListItems returns the stored list itself, so edits
 * made through it change the section.
 */
package app.transfer;

import java.util.ArrayList;

public final class TransferSection {
    private String header;
    private ArrayList<TransferItem> transferListItems;

    public final String getHeader() {
        return this.header;
    }

    public final ArrayList<TransferItem> getTransferListItems() {
        return this.transferListItems;
    }

    public final void setHeader(String header) {
        this.header = header;
    }

    public final void setTransferListItems(ArrayList<TransferItem> transferListItems) {
        this.transferListItems = transferListItems;
    }
}
