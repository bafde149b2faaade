/*
 * A TextInputEditText that keeps users from selecting, copying or pasting through menus. The
 * constructor installs an action-mode callback that refuses to create the selection menu and turns
 * off long clicks. Suggestions are reported as disabled, and getSelectionStart reports -1 whenever
 * a method named canPaste is on the call stack.
 */
package com.talvaren.android.common_for_app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.textfield.TextInputEditText;

public class NoMenuEditText extends TextInputEditText {

    private final Context context;

    public NoMenuEditText( Context context,
                           AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // onCreateActionMode returns false, which makes the framework abandon the selection action
        // mode before any menu is shown.
        this.setCustomSelectionActionModeCallback(new MenuSuppressCallback());
        this.setLongClickable(false);
    }


    @Override
    public final boolean isSuggestionsEnabled() {
        return false;
    }

    @Override
    public int getSelectionStart() {
        // Report no selection while the framework checks whether pasting is possible
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for(StackTraceElement stackTraceElement : stackTrace){
            if(stackTraceElement.getMethodName().equals("canPaste")){
                return -1;
            }
        }
        return super.getSelectionStart();
    }

    public final class MenuSuppressCallback implements ActionMode.Callback{

        private final String TAG = "NoMenuEditText";


        @Override
        public final boolean onPrepareActionMode( ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public final boolean onActionItemClicked( ActionMode mode,  MenuItem item) {
            return false;
        }

        @Override
        public final void onDestroyActionMode( ActionMode mode) {
        }

        @Override
        public final boolean onCreateActionMode( ActionMode mode,  Menu menu) {
            return false;
        }
    }
}
