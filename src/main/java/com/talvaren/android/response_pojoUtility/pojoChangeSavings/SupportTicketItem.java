/*
 * Holds one support ticket as five strings (ticket, date, status, id, description), set once by
 * the constructor and read back through getters. It implements Serializable, and since every field
 * is a String the whole object serializes without extra code.
 */
package com.talvaren.android.response_pojoUtility.pojoChangeSavings;

import java.io.Serializable;

public final class SupportTicketItem implements Serializable {
    public SupportTicketItem(String ticket, String date, String status, String id, String description) {
        Ticket = ticket;
        Date = date;
        Status = status;
        Id = id;
        Description = description;
    }

    public final String getDate() {
        return Date;
    }

    public final String getDescription() {
        return Description;
    }

    public final String getId() {
        return Id;
    }

    public final String getStatus() {
        return Status;
    }

    public final String getTicket() {
        return Ticket;
    }

    String Ticket,Date,Status,Id,Description;
}
