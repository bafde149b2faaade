/*
 * Shows a bottom-sheet picker for one of five option lists, selected by the type string given to
 * the constructor. onCreateView inflates the layout; bindViews wires the close and view-more
 * buttons and subscribes a SearchTextObserver2 to the search box; setupAdapter then fills a
 * SignupOptionAdapter with the list for that type. A pick in the adapter is forwarded to the
 * ValueListener and dismisses the sheet. The view-more button appears while any original item is
 * not marked shown, and pressing it gives the adapter copies of every item marked shown. The sheet
 * opens expanded at nearly the full screen height.
 */
package com.talvaren.android.activity.startup.signup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.account.AccountItem;
import app.callback4.ValueListener;
import employment.EmployedWith;
import app.funds.FundSource;
import app.model2.Item;
import app.settings.SettingItem;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.data_controls.startup.SignupOptionAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * The lists are package-private, and the static accessors below expose private fields, so
 * SearchTextObserver2 in the same package can read them while filtering.
 */
public class SearchViewMoreFragment extends BottomSheetDialogFragment {
    private TextView tv_title, tvViewMore;
    private RecyclerView recyclerList;
    private EditText editTextSearch;
    /**
     * Holds the search subscription and is cleared in onDestroyView, so the observer stops
     * receiving events once the view is gone.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Selects which list, title and adapter setter every method uses; it is compared
     * case-insensitively with the constants below.
     */
    private String type;
    private Context context;
    /**
     * Source lists, one per type, and only the one matching type is read. They stay unfiltered,
     * because search and view-more give the adapter copies instead.
     */
    ArrayList<EmployedWith> employedWithList;
    ArrayList<AccountItem> natureOfBusinessList;
    ArrayList<FundSource> sourceOfFundsList;
    ArrayList<Item> relationToAccHolderList;
    ArrayList<SettingItem> salutationList;
    /**
     * Values the type string is matched against, ignoring case, in every branching method here and
     * in SearchTextObserver2.
     */
    public static String EMPLOYER = "employer", NATURE_OF_BUSINESS = "nature_of_business",
            SOURCE_OF_FUNDS = "source_of_funds", SALUTATION = "salutation", RELATION_NOMINEE = "nominee_relation";
    private ImageView im_close;
    String viewType = "";

    /**
     * Sets the type and the selection listener. Picking an item calls this listener, so it must be
     * non-null for selection to work.
     */
    public SearchViewMoreFragment(Context context, String type,
                                  ValueListener valueListener) {
        this.context = context;
        this.type = type;
        this.onSearchMoreListener = valueListener;
    }

    /**
     * Leaves context, type and listener null. setupAdapter then loads no list, and the methods
     * that call type.equalsIgnoreCase throw inside their try blocks and only print the exception.
     */
    public SearchViewMoreFragment() {

    }
    /**
     * Created in setupAdapter, so it is null until bindViews has run. The observer and the
     * view-more handler only use it after that.
     */
    private SignupOptionAdapter adapter;

    private ValueListener onSearchMoreListener;

    /**
     * These static accessors let SearchTextObserver2 reach private fields; each returns the live
     * field.
     */
    public static SignupOptionAdapter getAdapter(SearchViewMoreFragment fragment) {
        return fragment.adapter;
    }

    public static ValueListener getOnSearchMoreListener(SearchViewMoreFragment fragment) {
        return fragment.onSearchMoreListener;
    }

    public static TextView getTvViewMore(SearchViewMoreFragment fragment) {
        return fragment.tvViewMore;
    }

    public static String getType(SearchViewMoreFragment fragment) {
        return fragment.type;
    }

    /**
     * Must run on the inflated layout before updateTitle or any search event, because it assigns
     * every view field and, through setupAdapter, creates the adapter.
     */
    public final void bindViews(final View view) {
        try {
            tv_title = view.findViewById(R.id.tv_title);
            recyclerList = view.findViewById(R.id.recyclerList);
            tvViewMore = view.findViewById(R.id.tvViewMore);
            // Starts hidden because updateViewMoreVisibility can only make it visible, never hide
            // it.
            tvViewMore.setVisibility(View.GONE);
            editTextSearch = view.findViewById(R.id.editTextSearch);
            im_close = view.findViewById(R.id.im_close);
            im_close.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    dismiss();
                }
            });
            tvViewMore.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Hidden before the list swap and not shown again here. A later empty search
                    // can show it again, because the original items stay unmarked.
                    tvViewMore.setVisibility(View.GONE);
                    if (type.equalsIgnoreCase(EMPLOYER)) {
                        if (employedWithList != null && employedWithList.size() > 0) {
                            // Copies every item, marked shown, without filtering. For three
                            // employers the adapter gets three new objects, while employedWithList
                            // keeps the originals and their flags.
                            ArrayList<EmployedWith> employedWithArrayList = new ArrayList<>();
                            for (int i = 0; i < employedWithList.size(); i++) {
                                EmployedWith dirInfo = new EmployedWith();
                                dirInfo.markShown();
                                dirInfo.setCreatedAt(employedWithList.get(i).getCreatedAt());
                                dirInfo.setCode(employedWithList.get(i).getCode());
                                dirInfo.setName(employedWithList.get(i).getName());
                                dirInfo.setUpdatedAt(employedWithList.get(i).getUpdatedAt());
                                dirInfo.setId(employedWithList.get(i).getId());
                                dirInfo.setStatus(employedWithList.get(i).getStatus());
                                dirInfo.setSortOrder(employedWithList.get(i).getSortOrder());
                                dirInfo.setDescription(employedWithList.get(i).getDescription());

                                employedWithArrayList.add(dirInfo);
                            }
                            adapter.setEmployedWithList(employedWithArrayList);
                        }
                    } else if (type.equalsIgnoreCase(NATURE_OF_BUSINESS)) {
                        if (natureOfBusinessList != null && natureOfBusinessList.size() > 0) {
                            ArrayList<AccountItem> employedWithArrayList = new ArrayList<>();
                            for (int i = 0; i < natureOfBusinessList.size(); i++) {
                                AccountItem dirInfo = new AccountItem();
                                dirInfo.setCreatedAt(natureOfBusinessList.get(i).getCreatedAt());
                                dirInfo.setCode(natureOfBusinessList.get(i).getCode());
                                dirInfo.setId(natureOfBusinessList.get(i).getId());
                                dirInfo.setUpdatedAt(natureOfBusinessList.get(i).getUpdatedAt());
                                dirInfo.setStatus(natureOfBusinessList.get(i).isStatus());
                                dirInfo.setName(natureOfBusinessList.get(i).getName());
                                dirInfo.setDescription(natureOfBusinessList.get(i).getDescription());
                                dirInfo.markShown();

                                employedWithArrayList.add(dirInfo);
                            }
                            adapter.setNatureOfBusinessList(employedWithArrayList);
                        }
                    } else if (type.equalsIgnoreCase(SOURCE_OF_FUNDS)) {
                        if (sourceOfFundsList != null && sourceOfFundsList.size() > 0) {
                            ArrayList<FundSource> employedWithArrayList = new ArrayList<>();
                            for (int i = 0; i < sourceOfFundsList.size(); i++) {
                                FundSource dirInfo = new FundSource();
                                dirInfo.setCreatedAt(sourceOfFundsList.get(i).getCreatedAt());
                                // Code and name come from getSourceOfFundCode and getSourceOfFund,
                                // the same mapping the search observer uses.
                                dirInfo.setCode(sourceOfFundsList.get(i).getSourceOfFundCode());
                                dirInfo.setId(sourceOfFundsList.get(i).getId());
                                dirInfo.setUpdatedAt(sourceOfFundsList.get(i).getUpdatedAt());
                                dirInfo.setName(sourceOfFundsList.get(i).getSourceOfFund());
                                dirInfo.setDescription(sourceOfFundsList.get(i).getDescription());
                                dirInfo.setStatus(sourceOfFundsList.get(i).isStatus());
                                dirInfo.markShown();

                                employedWithArrayList.add(dirInfo);
                            }
                            adapter.setSourceOfFundsList(employedWithArrayList);
                        }
                    } else if (type.equalsIgnoreCase(SALUTATION)) {
                        if (salutationList != null && salutationList.size() > 0) {
                            ArrayList<SettingItem> employedWithArrayList = new ArrayList<>();
                            for (int i = 0; i < salutationList.size(); i++) {
                                SettingItem dirInfo = new SettingItem();
                                dirInfo.setCreatedAt(salutationList.get(i).getCreatedAt());
                                dirInfo.setCode(salutationList.get(i).getCode());
                                dirInfo.setId(salutationList.get(i).getId());
                                dirInfo.setUpdatedAt(salutationList.get(i).getUpdatedAt());
                                dirInfo.setDescription(salutationList.get(i).getDescription());
                                dirInfo.setName(salutationList.get(i).getName());
                                dirInfo.setStatus(salutationList.get(i).isStatus());
                                dirInfo.setUpdatedAt(salutationList.get(i).getUpdatedAt());
                                dirInfo.markShown();

                                employedWithArrayList.add(dirInfo);
                            }
                            adapter.setSalutationList(employedWithArrayList);
                        }
                    } else if (type.equalsIgnoreCase(RELATION_NOMINEE)) {
                        if (relationToAccHolderList != null && relationToAccHolderList.size() > 0) {
                            ArrayList<Item> employedWithArrayList = new ArrayList<>();
                            for (int i = 0; i < relationToAccHolderList.size(); i++) {
                                Item dirInfo = new Item();
                                dirInfo.setCreatedAt(relationToAccHolderList.get(i).getCreatedAt());
                                dirInfo.setCode(relationToAccHolderList.get(i).getCode());
                                dirInfo.setId(relationToAccHolderList.get(i).getId());
                                dirInfo.setUpdatedAt(relationToAccHolderList.get(i).getUpdatedAt());
                                dirInfo.setDescription(relationToAccHolderList.get(i).getDescription());
                                dirInfo.setName(relationToAccHolderList.get(i).getName());
                                dirInfo.setStatus(relationToAccHolderList.get(i).getStatus());
                                dirInfo.setUpdatedAt(relationToAccHolderList.get(i).getUpdatedAt());
                                dirInfo.markShown();

                                employedWithArrayList.add(dirInfo);
                            }
                            adapter.setRelationToAccHolderList(employedWithArrayList);
                        }
                    }
                }
            });
            // skipInitialValue drops the event RxBinding emits on subscription, so opening the
            // sheet does not run a search on the empty box.
            final InitialValueObservable textChanges = RxTextView.textChangeEvents(editTextSearch);
            // Both schedulers are the main thread, because RxBinding must subscribe there and the
            // observer updates views and the adapter.
            final Observable searchObservable = textChanges.skipInitialValue()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread());
            final SearchTextObserver2 searchTextObserver = new SearchTextObserver2(this);
            searchObservable.subscribe(searchTextObserver);
            // Registered so that the clear in onDestroyView disposes it.
            disposable.add(searchTextObserver);
            // Called last, because it needs recyclerList from the lookups above.
            setupAdapter();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void setupAdapter() {
        try {
            // requireContext throws if the fragment is not attached; that exception is caught
            // below and no adapter is created.
            recyclerList.setLayoutManager(new LinearLayoutManager(requireContext()));
            // Passes the tapped position and model to the caller's listener before dismissing the
            // sheet, so the caller gets the value first.
            adapter = new SignupOptionAdapter(context, type, new ValueListener() {
                @Override
                public void onValue(final int position, final Object model) {
                    onSearchMoreListener.onValue(position, model);
                    dismiss();

                }
            });
            recyclerList.setAdapter(adapter);
            // Only this method null-checks type; a null or unknown type leaves the adapter empty.
            // The view-more check runs only for a non-empty list, and the adapter gets the list
            // itself, not copies.
            if (type != null && type.equalsIgnoreCase(EMPLOYER)) {
                if (employedWithList != null && employedWithList.size() > 0) {
                    updateViewMoreVisibility();
                    adapter.setEmployedWithList(employedWithList);
                }
            } else if (type != null && type.equalsIgnoreCase(NATURE_OF_BUSINESS)) {
                if (natureOfBusinessList != null && natureOfBusinessList.size() > 0) {
                    updateViewMoreVisibility();
                    adapter.setNatureOfBusinessList(natureOfBusinessList);
                }
            } else if (type != null && type.equalsIgnoreCase(SOURCE_OF_FUNDS)) {
                if (sourceOfFundsList != null && sourceOfFundsList.size() > 0) {
                    updateViewMoreVisibility();
                    adapter.setSourceOfFundsList(sourceOfFundsList);
                }
            } else if (type != null && type.equalsIgnoreCase(SALUTATION)) {
                if (salutationList != null && salutationList.size() > 0) {
                    updateViewMoreVisibility();
                    adapter.setSalutationList(salutationList);
                }
            } else if (type != null && type.equalsIgnoreCase(RELATION_NOMINEE)) {
                if (relationToAccHolderList != null && relationToAccHolderList.size() > 0) {
                    updateViewMoreVisibility();
                    adapter.setRelationToAccHolderList(relationToAccHolderList);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * An unknown type leaves whatever title the layout provides.
     */
    public final void updateTitle() {
        try {
            if (type.equalsIgnoreCase(EMPLOYER)) {
                tv_title.setText(R.string.select_employed_with);
            } else if (type.equalsIgnoreCase(NATURE_OF_BUSINESS)) {
                tv_title.setText(R.string.select_nature_of_business);
            } else if (type.equalsIgnoreCase(SOURCE_OF_FUNDS)) {
                tv_title.setText(R.string.select_source_of_income);
            } else if (type.equalsIgnoreCase(SALUTATION)) {
                tv_title.setText(R.string.select_salutation);
            } else if (type.equalsIgnoreCase(RELATION_NOMINEE)) {
                tv_title.setText(R.string.select_relation_to_account_holder);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Stores a shallow copy: later changes to the caller's list do not reach the sheet, but the
     * item objects are shared. A null argument throws NullPointerException from the ArrayList
     * constructor.
     */
    public final void setRelationToAccHolderList(ArrayList<Item> relationToAccHolderList) {
        this.relationToAccHolderList = new ArrayList<>(relationToAccHolderList);
    }

    /**
     * Shows the button when at least one item is not marked shown. For example, with three items
     * where only the second is unshown, the loop stops at index 1. It never hides the button, so
     * callers hide it first when that is needed.
     */
    public final void updateViewMoreVisibility() {
        try {
            // Reads the original lists, so items marked shown only as adapter copies do not count.
            if (type.equalsIgnoreCase(EMPLOYER)) {
                if (employedWithList != null && employedWithList.size() > 0) {
                    for (int i = 0; i < employedWithList.size(); i++) {
                        if (!employedWithList.get(i).isShown()) {
                            tvViewMore.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }
            } else if (type.equalsIgnoreCase(NATURE_OF_BUSINESS)) {
                if (natureOfBusinessList != null && natureOfBusinessList.size() > 0) {
                    for (int i = 0; i < natureOfBusinessList.size(); i++) {
                        if (!natureOfBusinessList.get(i).isShown()) {
                            tvViewMore.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }
            } else if (type.equalsIgnoreCase(SOURCE_OF_FUNDS)) {
                if (sourceOfFundsList != null && sourceOfFundsList.size() > 0) {
                    for (int i = 0; i < sourceOfFundsList.size(); i++) {
                        if (!sourceOfFundsList.get(i).isShown()) {
                            tvViewMore.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }
            } else if (type.equalsIgnoreCase(SALUTATION)) {
                if (salutationList != null && salutationList.size() > 0) {
                    for (int i = 0; i < salutationList.size(); i++) {
                        if (!salutationList.get(i).isShown()) {
                            tvViewMore.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }
            } else if (type.equalsIgnoreCase(RELATION_NOMINEE)) {
                if (relationToAccHolderList != null && relationToAccHolderList.size() > 0) {
                    for (int i = 0; i < relationToAccHolderList.size(); i++) {
                        if (!relationToAccHolderList.get(i).isShown()) {
                            tvViewMore.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposed before super, so no search event reaches the observer while the view is being
        // torn down.
        disposable.clear();
        super.onDestroyView();
    }

    @Override
    public final void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigns the animation style on the window's attribute object only when both a dialog and
        // its window exist.
        if (getDialog() != null && getDialog().getWindow() != null) {
            final WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.windowAnimations = R.style.DialogAnimation;
        }
    }

    // make the sheet expanded, almost full screen height
    @NonNull
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sizing is done in the show listener, where the sheet's container view is looked up by
        // id.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                final AppCompatDialog d = (BottomSheetDialog) dialog;
                try {
                    final FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                    final BottomSheetBehavior<?> mBehavior = BottomSheetBehavior.from(bottomSheet);
                    final ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    mBehavior.getState();
                    final DisplayMetrics displaymetrics = new DisplayMetrics();
                    ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    final int height = displaymetrics.heightPixels;
                    if (layoutParams != null) {
                        // Leaves 150 pixels above the sheet: on a display 2000 pixels high, the
                        // sheet becomes 1850 pixels high.
                        layoutParams.height = height - 150;
                    }
                    bottomSheet.setLayoutParams(layoutParams);
                    // The expanded state opens the sheet at that full height instead of its peek
                    // height.
                    mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        return dialog;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to take effect before the dialog is created, and onCreate runs before
        // onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogThemeNew);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container. The view is returned even if binding fails,
        // since failures are only printed.
        final View view = inflater.inflate(R.layout.fragment_bottom_search_view_more, container, false);
        try {
            bindViews(view);
            updateTitle();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }
}
