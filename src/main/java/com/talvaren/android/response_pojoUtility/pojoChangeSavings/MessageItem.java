/*
 * Holds a message's sender int and its text; the constructor sets the timestamp to a fixed string
 * instead of taking it as a parameter.
 */
package com.talvaren.android.response_pojoUtility.pojoChangeSavings;

public final class MessageItem {
    public MessageItem(int from, String message) {
        Message = message;
        TimeStamp = "12 Feb 2021";
        From = from;
    }

    public int From;
    public String Message;
    public String TimeStamp;
}
