/*
 * Filters the option list of a SearchViewMoreFragment as the user types in its search box. The
 * fragment subscribes one instance to the box's text-change events. Each event first hides the
 * view-more button or asks the fragment to re-check it. Then, depending on the fragment's type
 * string, it narrows the matching source list by a case-insensitive substring match and hands the
 * result to the fragment's adapter. Matches are fresh copies marked shown, while an empty query
 * hands back the fragment's own list. The observer keeps no state beyond the fragment reference,
 * reading the package-private lists and static accessors on each event.
 */
package com.talvaren.android.activity.startup.signup;

import android.view.View;

import app.model.account.AccountItem;
import employment.EmployedWith;
import app.funds.FundSource;
import app.model2.Item;
import app.settings.SettingItem;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

/**
 * Subscribed by the fragment's bindViews and registered in the fragment's CompositeDisposable,
 * which is cleared when the fragment's view is destroyed.
 */
public final class SearchTextObserver2 extends DisposableObserver<TextViewTextChangeEvent> {
    /**
     * Read on every event. The lists, type and adapter are fetched from it at that moment, so
     * changes the fragment makes between events are seen by the next one.
     */
    final SearchViewMoreFragment fragment;

    public SearchTextObserver2(SearchViewMoreFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Completion and errors are ignored. onNext catches its own exceptions, so failures during
     * filtering never arrive here.
     */
    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable throwable) {
    }

    /**
     * Runs on the main thread, because the fragment observes on AndroidSchedulers.mainThread(), so
     * touching views and the adapter here is allowed.
     */
    @Override
    public final void onNext(TextViewTextChangeEvent searchTextEvent) {
        try {
            // Any non-empty query hides the view-more button. For an empty query the fragment
            // shows it again only if some original item is not yet marked shown, because
            // updateViewMoreVisibility never hides it.
            if(searchTextEvent.text().toString().length() > 0) {
                SearchViewMoreFragment.getTvViewMore(this.fragment).setVisibility(View.GONE);
            }
            else {
                this.fragment.updateViewMoreVisibility();
            }
            // The type is compared case-insensitively against the fragment's constants. A null
            // type throws here and ends in the catch below, leaving the adapter as it was.
            if(SearchViewMoreFragment.getType(this.fragment).equalsIgnoreCase(SearchViewMoreFragment.EMPLOYER)) {
                // A null or empty source list leaves the adapter untouched, so whatever it showed
                // before stays.
                if(this.fragment.employedWithList != null && this.fragment.employedWithList.size() > 0) {
                    if(searchTextEvent.text().toString().length() > 0) {
                        // A new list is built for each event, so the fragment's own list is never
                        // shrunk or reordered by filtering.
                        ArrayList<EmployedWith> filteredList = new ArrayList<>();
                        for(int i = 0; i < this.fragment.employedWithList.size(); ++i) {
                            // Case-insensitive substring match on the name: the query "eng"
                            // matches "Engineering" and "Civil engineer" but not "Teacher". A null
                            // name throws and aborts the whole event.
                            if(this.fragment.employedWithList.get(i).getName().toLowerCase().contains(searchTextEvent.text().toString().toLowerCase())) {
                                // Each field is copied into a new object marked shown, rather than
                                // marking the original, so the fragment's items keep their own
                                // flags for updateViewMoreVisibility.
                                EmployedWith dirInfo = new EmployedWith();
                                dirInfo.markShown();
                                dirInfo.setCreatedAt(this.fragment.employedWithList.get(i).getCreatedAt());
                                dirInfo.setCode(this.fragment.employedWithList.get(i).getCode());
                                dirInfo.setName(this.fragment.employedWithList.get(i).getName());
                                dirInfo.setUpdatedAt(this.fragment.employedWithList.get(i).getUpdatedAt());
                                dirInfo.setId(this.fragment.employedWithList.get(i).getId());
                                dirInfo.setStatus(this.fragment.employedWithList.get(i).getStatus());
                                dirInfo.setSortOrder(this.fragment.employedWithList.get(i).getSortOrder());
                                dirInfo.setDescription(this.fragment.employedWithList.get(i).getDescription());
                                filteredList.add(dirInfo);
                            }
                        }
                        // Replaces the adapter's employer items with only the matches. If nothing
                        // matches, an empty list is passed.
                        SearchViewMoreFragment.getAdapter(this.fragment).setEmployedWithList(filteredList);
                    }
                    else {
                        // An empty query restores the original objects, not copies, so unshown
                        // items keep their flags.
                        SearchViewMoreFragment.getAdapter(this.fragment).setEmployedWithList(this.fragment.employedWithList);
                    }
                }
            }
            else if(SearchViewMoreFragment.getType(this.fragment).equalsIgnoreCase(SearchViewMoreFragment.NATURE_OF_BUSINESS)) {
                // Same steps as the employer branch, for AccountItem entries.
                if(this.fragment.natureOfBusinessList != null && this.fragment.natureOfBusinessList.size() > 0) {
                    if(searchTextEvent.text().toString().length() > 0) {
                        ArrayList<AccountItem> filteredList = new ArrayList<>();
                        for(int i = 0; i < this.fragment.natureOfBusinessList.size(); ++i) {
                            if(this.fragment.natureOfBusinessList.get(i).getName().toLowerCase().contains(searchTextEvent.text().toString().toLowerCase())) {
                                AccountItem dirInfo = new AccountItem();
                                dirInfo.setCreatedAt(this.fragment.natureOfBusinessList.get(i).getCreatedAt());
                                dirInfo.setCode(this.fragment.natureOfBusinessList.get(i).getCode());
                                dirInfo.setId(this.fragment.natureOfBusinessList.get(i).getId());
                                dirInfo.setUpdatedAt(this.fragment.natureOfBusinessList.get(i).getUpdatedAt());
                                dirInfo.setStatus(this.fragment.natureOfBusinessList.get(i).isStatus());
                                dirInfo.setName(this.fragment.natureOfBusinessList.get(i).getName());
                                dirInfo.setDescription(this.fragment.natureOfBusinessList.get(i).getDescription());
                                dirInfo.markShown();
                                filteredList.add(dirInfo);
                            }
                        }
                        SearchViewMoreFragment.getAdapter(this.fragment).setNatureOfBusinessList(filteredList);
                    }
                    else {
                        SearchViewMoreFragment.getAdapter(this.fragment).setNatureOfBusinessList(this.fragment.natureOfBusinessList);
                    }
                }
            }
            else if(SearchViewMoreFragment.getType(this.fragment).equalsIgnoreCase(SearchViewMoreFragment.SOURCE_OF_FUNDS)) {
                if(this.fragment.sourceOfFundsList != null && this.fragment.sourceOfFundsList.size() > 0) {
                    if(searchTextEvent.text().toString().length() > 0) {
                        ArrayList<FundSource> filteredList = new ArrayList<>();
                        for(int i = 0; i < this.fragment.sourceOfFundsList.size(); ++i) {
                            // Fund sources are matched on getSourceOfFund rather than getName. The
                            // copy stores that text as its name and getSourceOfFundCode as its
                            // code, so the adapter reads them through the same setters as the
                            // other types.
                            if(this.fragment.sourceOfFundsList.get(i).getSourceOfFund().toLowerCase().contains(searchTextEvent.text().toString().toLowerCase())) {
                                FundSource dirInfo = new FundSource();
                                dirInfo.setCreatedAt(this.fragment.sourceOfFundsList.get(i).getCreatedAt());
                                dirInfo.setCode(this.fragment.sourceOfFundsList.get(i).getSourceOfFundCode());
                                dirInfo.setId(this.fragment.sourceOfFundsList.get(i).getId());
                                dirInfo.setUpdatedAt(this.fragment.sourceOfFundsList.get(i).getUpdatedAt());
                                dirInfo.setName(this.fragment.sourceOfFundsList.get(i).getSourceOfFund());
                                dirInfo.setDescription(this.fragment.sourceOfFundsList.get(i).getDescription());
                                dirInfo.setStatus(this.fragment.sourceOfFundsList.get(i).isStatus());
                                dirInfo.markShown();
                                filteredList.add(dirInfo);
                            }
                        }
                        SearchViewMoreFragment.getAdapter(this.fragment).setSourceOfFundsList(filteredList);
                    }
                    else {
                        SearchViewMoreFragment.getAdapter(this.fragment).setSourceOfFundsList(this.fragment.sourceOfFundsList);
                    }
                }
            }
            else if(SearchViewMoreFragment.getType(this.fragment).equalsIgnoreCase(SearchViewMoreFragment.SALUTATION)) {
                // Same steps as the employer branch, for SettingItem entries.
                if(this.fragment.salutationList != null && this.fragment.salutationList.size() > 0) {
                    if(searchTextEvent.text().toString().length() > 0) {
                        ArrayList<SettingItem> filteredList = new ArrayList<>();
                        for(int i = 0; i < this.fragment.salutationList.size(); ++i) {
                            if(this.fragment.salutationList.get(i).getName().toLowerCase().contains(searchTextEvent.text().toString().toLowerCase())) {
                                SettingItem dirInfo = new SettingItem();
                                dirInfo.setCreatedAt(this.fragment.salutationList.get(i).getCreatedAt());
                                dirInfo.setCode(this.fragment.salutationList.get(i).getCode());
                                dirInfo.setId(this.fragment.salutationList.get(i).getId());
                                dirInfo.setUpdatedAt(this.fragment.salutationList.get(i).getUpdatedAt());
                                dirInfo.setDescription(this.fragment.salutationList.get(i).getDescription());
                                dirInfo.setName(this.fragment.salutationList.get(i).getName());
                                dirInfo.setStatus(this.fragment.salutationList.get(i).isStatus());
                                dirInfo.setUpdatedAt(this.fragment.salutationList.get(i).getUpdatedAt());
                                dirInfo.markShown();
                                filteredList.add(dirInfo);
                            }
                        }
                        SearchViewMoreFragment.getAdapter(this.fragment).setSalutationList(filteredList);
                    }
                    else {
                        SearchViewMoreFragment.getAdapter(this.fragment).setSalutationList(this.fragment.salutationList);
                    }
                }
            }
            else {
                // Any type other than the five constants stops here without touching the adapter;
                // the view-more update above has already run.
                if(!SearchViewMoreFragment.getType(this.fragment).equalsIgnoreCase(SearchViewMoreFragment.RELATION_NOMINEE)) {
                    return;
                }
                // Same steps as the other branches, for Item entries.
                if(this.fragment.relationToAccHolderList != null && this.fragment.relationToAccHolderList.size() > 0) {
                    if(searchTextEvent.text().toString().length() > 0) {
                        ArrayList<Item> filteredList = new ArrayList<>();
                        for(int i = 0; i < this.fragment.relationToAccHolderList.size(); ++i) {
                            if(this.fragment.relationToAccHolderList.get(i).getName().toLowerCase().contains(searchTextEvent.text().toString().toLowerCase())) {
                                Item dirInfo = new Item();
                                dirInfo.setCreatedAt(this.fragment.relationToAccHolderList.get(i).getCreatedAt());
                                dirInfo.setCode(this.fragment.relationToAccHolderList.get(i).getCode());
                                dirInfo.setId(this.fragment.relationToAccHolderList.get(i).getId());
                                dirInfo.setUpdatedAt(this.fragment.relationToAccHolderList.get(i).getUpdatedAt());
                                dirInfo.setDescription(this.fragment.relationToAccHolderList.get(i).getDescription());
                                dirInfo.setName(this.fragment.relationToAccHolderList.get(i).getName());
                                dirInfo.setStatus(this.fragment.relationToAccHolderList.get(i).getStatus());
                                dirInfo.setUpdatedAt(this.fragment.relationToAccHolderList.get(i).getUpdatedAt());
                                dirInfo.markShown();
                                filteredList.add(dirInfo);
                            }
                        }
                        SearchViewMoreFragment.getAdapter(this.fragment).setRelationToAccHolderList(filteredList);
                    }
                    else {
                        SearchViewMoreFragment.getAdapter(this.fragment).setRelationToAccHolderList(this.fragment.relationToAccHolderList);
                    }
                }
            }
        }
        catch(Exception ex) {
            // Exceptions are only printed. The subscription stays active, so the next text change
            // is processed normally.
            ex.printStackTrace();
        }
    }
}
