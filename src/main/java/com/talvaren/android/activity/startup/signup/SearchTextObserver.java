/*
 * Receives debounced text-change events from the industry search box and restarts the industry
 * search from page one with the new query.
 */
package com.talvaren.android.activity.startup.signup;

import android.view.View;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

public final class SearchTextObserver extends io.reactivex.observers.DisposableObserver {
    final TypeOfIndustryBottomSheet sheet;

    public SearchTextObserver(TypeOfIndustryBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onComplete() { }

    @Override
    public final void onNext(Object o)
    {
        // The observer is raw-typed, so each item arrives as Object and is cast to the event type
        // emitted by RxTextView.
        TextViewTextChangeEvent event = (TextViewTextChangeEvent) o;
        try {
            TypeOfIndustryBottomSheet.setSearch(sheet, event.text().toString());
            // Page and loadmore are reset and the list emptied before loading, so the new query's
            // results replace the old ones instead of being appended as a later page.
            TypeOfIndustryBottomSheet.resetPage(sheet);
            TypeOfIndustryBottomSheet.resetLoadmore(sheet);
            if (TypeOfIndustryBottomSheet.getTypeOfIndustryList(sheet) != null && TypeOfIndustryBottomSheet.getTypeOfIndustryList(sheet).size() > 0){
                TypeOfIndustryBottomSheet.getTypeOfIndustryList(sheet).clear();
            }
            sheet.loadTypeOfIndustries();
            // The clear icon shows only while the query is non-empty; typing "a" shows it, and
            // erasing back to "" hides it.
            TypeOfIndustryBottomSheet.getClearIcon(sheet).setVisibility(TypeOfIndustryBottomSheet.getSearch(sheet).length() > 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Errors are dropped, and the subscription then ends, so later typing triggers no reload.
     */
    @Override
    public final void onError(Throwable e)
    {
    }
}
