/*
 * Reads each row the contacts query returns on a new background thread, builds a ContactItem per
 * row, sorts the list and posts it to the ContactListView through runOnUiThread. The letter picked
 * on the index bar is only kept here: onLetterSelected sets it and getSelectedLetter reads it
 * back.
 */
package com.talvaren.android.common_for_app.contactlist;

import android.app.Activity;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Reads the phone's contacts off the main thread and hands them to the view sorted by index
 * letter, with "#" last.
 */
public class ContactPresenter {
    private final Activity activity;
    private final ContactListView view;
    private String selectedLetter = "";

    public ContactPresenter(Activity activity, ContactListView view) {
        this.activity = activity;
        this.view = view;
    }

    public void loadContacts() {
        // Each call starts its own thread, so two quick calls run two queries and the view
        // receives two lists, in whatever order they finish.
        new Thread(() -> {
            ArrayList<ContactItem> contacts = readContacts();
            activity.runOnUiThread(() -> view.setContactList(contacts));
        }).start();
    }

    private ArrayList<ContactItem> readContacts() {
        ArrayList<ContactItem> contacts = new ArrayList<>();
        // try-with-resources closes the cursor on every exit and accepts a null cursor, which the
        // check below turns into an empty list.
        try (Cursor cursor = activity.getContentResolver().query(ContactsHelper.CONTACTS_URI, ContactsHelper.projection,
                null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY)) {
            if (cursor == null) {
                return contacts;
            }
            while (cursor.moveToNext()) {
                ContactItem item = new ContactItem();
                item.id = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone._ID));
                item.setNameAndUpdateKey(cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
                item.number = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                item.sort = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY));
                contacts.add(item);
            }
        }
        // Re-sorts by index key even though the query was ordered by sort key. A null key counts
        // as "#", "#" goes after every other key, and equal keys are ordered by name ignoring
        // case, so keys B, null, A come out as A, B, #.
        Collections.sort(contacts, (a, b) -> {
            String ka = a.key == null ? "#" : a.key;
            String kb = b.key == null ? "#" : b.key;
            if (ka.equals(kb)) {
                // String.valueOf turns a null name into the text "null", so such a contact sorts
                // among the n's instead of throwing.
                return String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name));
            }
            if (ka.equals("#")) {
                return 1;
            }
            if (kb.equals("#")) {
                return -1;
            }
            return ka.compareTo(kb);
        });
        return contacts;
    }

    public void onLetterSelected(String letter) {
        selectedLetter = letter;
    }

    public String getSelectedLetter() {
        return selectedLetter;
    }
}
