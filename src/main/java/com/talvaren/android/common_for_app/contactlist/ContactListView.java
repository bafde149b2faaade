package com.talvaren.android.common_for_app.contactlist;

import java.util.ArrayList;

/**
 * The contact list screen, fed by ContactPresenter.
 */
public interface ContactListView {
    void setContactList(ArrayList contactList);
}
