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
        // matches() treats the display text as a regular expression and needs the whole filter
        // text to match, so characters like '(' or '+' change the result or throw. position must
        // be a valid index into the data list.
        return option.getFilterText().matches(((StatusMessage) this.filters.getData().get(this.position)).getDisplayText());
    }
}
