/*
 * Holds a named group of filter options and whether the group is expanded, with each option
 * tracking its own selected state. Both classes implement Serializable, and the nested option
 * class must, because a group's filters list is written along with it.
 */
package com.talvaren.android.response_pojoUtility;

import java.io.Serializable;
import java.util.ArrayList;

public final class FilterGroup implements Serializable {
    private String filterType;
    private boolean isExpanded;
    private ArrayList<FilterOption> filters;

    public final String getFilterType() {
        return filterType;
    }

    /**
     * Returns the stored list itself, so toggling an option's selection through it changes this
     * group directly.
     */
    public final ArrayList<FilterOption> getFilters() {
        return filters;
    }

    public final boolean isExpanded() {
        return isExpanded;
    }

    public final void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public final void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public final void setFilters(ArrayList<FilterOption> filters) {
        this.filters = filters;
    }

    /**
     * One choice in a group: display text, an id and a selected flag that starts false.
     */
    public static final class FilterOption implements Serializable {
        private String filterText;
        private String id;
        private boolean isSelect;

        public final String getFilterText() {
            return filterText;
        }

        public final String getId() {
            return id;
        }

        public final boolean isSelect() {
            return isSelect;
        }

        public final void setFilterText(String filterText) {
            this.filterText = filterText;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
