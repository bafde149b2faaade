/*
 * Reads the Android contacts provider to turn a phone number into a contact id and a contact id
 * into a photo Uri. The id from getContactIdByNumber can be passed to getContactPhotoUri, which
 * returns a Uri only when a photo data row exists for that contact.
 */
package com.talvaren.android.common_for_app.contactlist;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.Random;

public final class ContactsHelper {
    public final static Uri CONTACTS_URI = Uri.parse("content://com.android.contacts/data/phones");
    /**
     * Columns for a query on phone data rows, including the primary sort key.
     */
    public final static String[] projection = {ContactsContract.CommonDataKinds.Phone._ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY};


    // get contactid; falls back to a random id when the number is not in the contacts
    public static String getContactIdByNumber(Context context, String phoneNumber) {
        String contactId = "";
        try {
            // Encoding keeps characters such as '+', spaces or '#' from breaking the lookup path
            // segment.
            phoneNumber = Uri.encode(phoneNumber);
            // Computed up front but used only when no contact matches, so an unknown number gets a
            // random, possibly negative, id instead of "".
            long generatedId = new Random().nextInt();
            Uri phoneUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, phoneNumber);
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver
                    .query(phoneUri, new String[]{ContactsContract.Data.DISPLAY_NAME, ContactsContract.Contacts._ID}, null, null, null);

            // When several contacts share the number, the last row read wins.
            while (cursor.moveToNext()) {
                contactId = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID)) + "";

            }
            cursor.close();
            if (contactId.equals("")) {
                contactId = generatedId + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return contactId;
    }

    public static Uri getContactPhotoUri(Context context,String contactId) {
        try {
            ContentResolver cr = context.getContentResolver();
            Cursor cur = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.CONTACT_ID
                    + "=? AND "
                    + ContactsContract.Data.MIMETYPE
                    + "=?", new String[]{contactId, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE}, null);
            // Returns null when the provider gives no cursor or the contact has no photo row.
            if (cur == null) {
                return null;
            }
            if (!cur.moveToFirst()) {
                cur.close();
                return null;
            }
            cur.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        Uri contactUri= ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId));
        Uri uri= Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
        return uri;
    }
}
