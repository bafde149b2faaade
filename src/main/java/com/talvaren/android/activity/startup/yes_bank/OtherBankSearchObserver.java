/*
 * Filters an activity's bank list as its search text changes. Each text-change event rebuilds the
 * activity's search list from its institution list and hands either the filtered list or the full
 * list to the adapter. All list state lives in the activity and is reached through its static
 * accessors; the observer keeps only the activity reference.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import app.banks.model.Bank;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

public final class OtherBankSearchObserver extends io.reactivex.observers.DisposableObserver
{

    final @NonNull DraneniaUploadOtherBankStatementActivity activity;

    public OtherBankSearchObserver (final @NonNull DraneniaUploadOtherBankStatementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onNext (final @NonNull Object t)
    {
        // The observer is untyped, so each item is cast here, and an item of any other type throws
        // ClassCastException.
        final TextViewTextChangeEvent event = (TextViewTextChangeEvent) t;
        // A fresh list replaces the old one on every event, so matches from earlier text do not
        // carry over.
        DraneniaUploadOtherBankStatementActivity.setSearchItems (activity, new ArrayList<> ());
        // The clear icon is visible only while the field holds text.
        DraneniaUploadOtherBankStatementActivity.getBinding (activity).clearIcon.setVisibility (event.text ().length () > 0 ? View.VISIBLE : View.GONE);
        if (event.text ().toString ().length () > 0)
        {
            for (int i = 0; i < DraneniaUploadOtherBankStatementActivity.getInstitutionItems (activity).size (); i++)
            {
                // Matching is a case-insensitive substring test in the default locale. For
                // example, the text "ank" matches a bank named "Sample Bank".
                if (DraneniaUploadOtherBankStatementActivity.getInstitutionItems (activity).get (i).getBankName ().toLowerCase ().contains (event.text ().toString ().toLowerCase ()))
                {
                    DraneniaUploadOtherBankStatementActivity.getSearchItems (activity).add (DraneniaUploadOtherBankStatementActivity.getInstitutionItems (activity).get (i));
                }
            }
            DraneniaUploadOtherBankStatementActivity.getAdapter (activity).setInstitutionItems (DraneniaUploadOtherBankStatementActivity.getSearchItems (activity));
        } else
        {
            // Empty text restores the full institution list.
            DraneniaUploadOtherBankStatementActivity.getAdapter (activity).setInstitutionItems (DraneniaUploadOtherBankStatementActivity.getInstitutionItems (activity));
        }
    }

    @Override
    public void onError (final @NonNull Throwable e)
    {
    }

    @Override
    public void onComplete ()
    {
    }
}
