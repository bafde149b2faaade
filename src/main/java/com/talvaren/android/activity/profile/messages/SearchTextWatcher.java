/*
 * Restarts the messages list after each edit of the search box: it stores the new text on the
 * sheet, resets the page to 1, clears the loaded rows and calls refreshList.
 */
package com.talvaren.android.activity.profile.messages;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {
    private final AllMessagesBottomSheet sheet;

    public SearchTextWatcher(AllMessagesBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs once per change, so each keystroke sends a new first-page request.
     */
    @Override
    public void afterTextChanged(Editable s) {
        AllMessagesBottomSheet.setSearchString(sheet, s.toString());
        AllMessagesBottomSheet.resetPageNumber(sheet);
        if (AllMessagesBottomSheet.getChatsItems(sheet).size() > 0) {
            AllMessagesBottomSheet.getChatsItems(sheet).clear();
        }
        sheet.refreshList();
    }
}
