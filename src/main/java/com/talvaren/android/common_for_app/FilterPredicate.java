package com.talvaren.android.common_for_app;

import app.model.status.StatusMessage;
import app.model.status.StatusMessageResponse;

import com.talvaren.android.response_pojoUtility.FilterGroup;

import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {
    public final StatusMessageResponse filters;
    public final int position;

    public FilterPredicate(StatusMessageResponse filters, int position) {
        this.filters = filters;
        this.position = position;
    }

    @Override
    public final boolean test(Object obj) {
        FilterGroup.FilterOption option = (FilterGroup.FilterOption) obj;
        String str = FilterBottomSheet.EMPLOYMENT;
        // The filter text must equal the display text exactly, character for character. position must
        // be a valid index into the data list.
        return option.getFilterText().equals(this.filters.getData().get(this.position).getDisplayText());
    }
}
