/*
 * Bottom sheet for choosing one sort, by price, percent or alphabet, each with a direction. It
 * hands the key and order back through itemClickValue.onJsonText. The key, order and id come from
 * the constructor and are kept in the saved-state bundle across recreation. On view creation they
 * restore the highlighted card and its direction label. Tapping a card selects it and hides the
 * other cards' direction rows, and a repeat tap flips the direction. Apply sends the current pair
 * and Clear sends two empty strings, and each then dismisses the sheet. onCreateDialog attaches
 * BottomSheetShowListener with kind 0 so the sheet opens fully expanded.
 */
package com.talvaren.android.activity.search;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.callback4.JsonListener;
import app.callback4.JsonTextListener;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;

import org.json.JSONException;

public final class SortBottomSheetFragment extends BottomSheetDialogFragment implements JsonTextListener, ApiCallback, JsonListener {

    TextView tvClearfilter;
    public static Fragment currentFragment;
    Button applyFilterBtn;
    Context context;
    View view;
    private MaterialCardView cardPrice, cardPrecent, cardAlpha;
    private ConstraintLayout constraintPrice, constraintPrecent, constraintAlpha;
    private AppCompatTextView tvSortValuePrice, tvSortValuePercent, tvSortValueAlpha;
    /**
     * Receives onJsonText(sort_key, sort_order) from Apply and Clear, so it must be set before
     * either is tapped.
     */
    JsonTextListener itemClickValue;
    private RestRepository repository;
    /**
     * sort_key is "price", "percent", "alpha", or empty for no sort. sort_order is "asc", "desc",
     * or empty.
     */
    private String sort_key = "", sort_order = "";
    /**
     * Controls the percent card: it is shown only when id is 1 or 2.
     */
    private int id = 0;
    ImageView im_close;
    /**
     * Filled in by BottomSheetShowListener when the dialog is shown, not here.
     */
    BottomSheetDialog dialogc;


    public SortBottomSheetFragment() {
    }

    /**
     * A fragment recreated by the system goes through the no-argument constructor. These values
     * then come back only through onCreate reading the saved-state bundle.
     */
    public SortBottomSheetFragment(int id, String sort_key, String sort_order) {
        this.sort_key = sort_key;
        this.sort_order = sort_order;
        this.id = id;
        this.context = getActivity();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A sheet recreated by the system has lost the listener its opener set, so the host
        // screen takes its place.
        if (itemClickValue == null && context instanceof JsonTextListener) {
            itemClickValue = (JsonTextListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme);
        if (savedInstanceState != null) {
            // Each default is the current field value, so a missing key keeps what the constructor
            // set.
            id = savedInstanceState.getInt("id", id);
            sort_key = savedInstanceState.getString("sort_key", sort_key);
            sort_order = savedInstanceState.getString("sort_order", sort_order);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("id", id);
        outState.putString("sort_key", sort_key);
        outState.putString("sort_order", sort_order);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The exit and entry animation style is set only when both the dialog and its window
        // exist.
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bottom_sheet_sort_search, container, false);
        repository = RestRepository.getInstance();
        im_close = view.findViewById(R.id.im_close);
        tvClearfilter = view.findViewById(R.id.tvClearFilter);
        applyFilterBtn = view.findViewById(R.id.bt_apply_filter);
        cardPrice = view.findViewById(R.id.cardPrice);
        cardPrecent = view.findViewById(R.id.cardPrecent);
        cardAlpha = view.findViewById(R.id.cardAlpha);
        constraintPrice = view.findViewById(R.id.constraintPrice);
        constraintPrecent = view.findViewById(R.id.constraintPrecent);
        constraintAlpha = view.findViewById(R.id.constraintAlpha);
        tvSortValuePrice = view.findViewById(R.id.tvSortValuePrice);
        tvSortValuePercent = view.findViewById(R.id.tvSortValuePercent);
        tvSortValueAlpha = view.findViewById(R.id.tvSortValueAlpha);
        // These labels are defaults. The restore block below overwrites them to match a saved key
        // and order.
        tvSortValuePrice.setText("High to Low");
        tvSortValuePercent.setText("High to Low");
        tvSortValueAlpha.setText("A-Z");

        im_close.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });
        // Price toggles by reading its own label. On the first tap its row is hidden, so it
        // appears as "High to Low" with desc. The second tap turns the label to "Low to High" with
        // asc, and the third tap returns it to desc. The label and sort_order stay in step this
        // way.
        cardPrice.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                cardPrice.setStrokeColor(getResources().getColor(R.color.bg_0461E5));
                cardPrecent.setStrokeColor(getResources().getColor(R.color.bg_F6F6F9));
                cardAlpha.setStrokeColor(getResources().getColor(R.color.bg_F6F6F9));
                sort_key = "price";
                // desc is set first so that the first-tap branch keeps it. The toggle branch below
                // overwrites it either way.
                sort_order = "desc";
                applyFilterBtn.setEnabled(true);
                tvClearfilter.setVisibility(View.VISIBLE);
                constraintPrecent.setVisibility(View.GONE);
                constraintAlpha.setVisibility(View.GONE);
                if (constraintPrice.getVisibility() == View.GONE) {
                    constraintPrice.setVisibility(View.VISIBLE);
                    tvSortValuePrice.setText("High to Low");
                } else {
                    if (tvSortValuePrice.getText().toString().equalsIgnoreCase("High to Low")) {
                        tvSortValuePrice.setText("Low to High");
                        sort_order = "asc";
                    } else {
                        tvSortValuePrice.setText("High to Low");
                        sort_order = "desc";
                    }
                }
            }
        });

        // Percent works like price: the first tap gives "High to Low" with desc, and later taps
        // alternate with "Low to High" and asc.
        cardPrecent.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                cardPrice.setStrokeColor(getResources().getColor(R.color.bg_F6F6F9));
                cardPrecent.setStrokeColor(getResources().getColor(R.color.bg_0461E5));
                cardAlpha.setStrokeColor(getResources().getColor(R.color.bg_F6F6F9));
                sort_key = "percent";
                applyFilterBtn.setEnabled(true);
                tvClearfilter.setVisibility(View.VISIBLE);
                sort_order = "desc";
                constraintPrice.setVisibility(View.GONE);
                constraintAlpha.setVisibility(View.GONE);
                if (constraintPrecent.getVisibility() == View.GONE) {
                    constraintPrecent.setVisibility(View.VISIBLE);
                    tvSortValuePercent.setText("High to Low");
                } else {
                    if (tvSortValuePercent.getText().toString().equalsIgnoreCase("High to Low")) {
                        tvSortValuePercent.setText("Low to High");
                        sort_order = "asc";
                    } else {
                        tvSortValuePercent.setText("High to Low");
                        sort_order = "desc";
                    }
                }
            }
        });
        // Alphabetical runs the other way round. The first tap gives "A-Z" with asc, and a repeat
        // tap gives "Z-A" with desc.
        cardAlpha.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                cardPrice.setStrokeColor(getResources().getColor(R.color.bg_F6F6F9));
                cardPrecent.setStrokeColor(getResources().getColor(R.color.bg_F6F6F9));
                cardAlpha.setStrokeColor(getResources().getColor(R.color.bg_0461E5));
                sort_key = "alpha";
                sort_order = "asc";
                applyFilterBtn.setEnabled(true);
                tvClearfilter.setVisibility(View.VISIBLE);
                constraintPrice.setVisibility(View.GONE);
                constraintPrecent.setVisibility(View.GONE);
                if (constraintAlpha.getVisibility() == View.GONE) {
                    constraintAlpha.setVisibility(View.VISIBLE);
                    tvSortValueAlpha.setText("A-Z");
                } else {
                    if (tvSortValueAlpha.getText().toString().equalsIgnoreCase("A-Z")) {
                        tvSortValueAlpha.setText("Z-A");
                        sort_order = "desc";
                    } else {
                        tvSortValueAlpha.setText("A-Z");
                        sort_order = "asc";
                    }
                }
            }
        });
        // Clear resets both fields before reporting them, so the receiver gets an empty key and an
        // empty order, meaning no sort.
        tvClearfilter.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                try {
                    sort_order = "";
                    sort_key = "";
                    itemClickValue.onJsonText(sort_key, sort_order);
                    dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        applyFilterBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                try {
                    itemClickValue.onJsonText(sort_key, sort_order);
                    dismiss();

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        try {
            // The restore step runs only when both values are non-null and non-empty. A key
            // outside the three known ones still shows Clear and enables Apply, but no card is
            // highlighted.
            if (sort_order != null && !sort_order.isEmpty() && (sort_key != null && !sort_key.isEmpty())) {
                tvClearfilter.setVisibility(View.VISIBLE);
                applyFilterBtn.setEnabled(true);
                if (sort_key.equalsIgnoreCase("price")) {
                    cardPrice.setStrokeColor(compat.ColorUtils.getColor(requireActivity(), R.color.bg_0461E5));
                    constraintPrice.setVisibility(View.VISIBLE);
                    // For price and percent, only "asc" maps to "Low to High", and any other order
                    // shows "High to Low".
                    if (sort_order.equalsIgnoreCase("asc")) {
                        tvSortValuePrice.setText("Low to High");
                    } else {
                        tvSortValuePrice.setText("High to Low");
                    }
                } else if (sort_key.equalsIgnoreCase("percent")) {
                    cardPrecent.setStrokeColor(compat.ColorUtils.getColor(requireActivity(), R.color.bg_0461E5));
                    constraintPrecent.setVisibility(View.VISIBLE);
                    if (sort_order.equalsIgnoreCase("asc")) {
                        tvSortValuePercent.setText("Low to High");
                    } else {
                        tvSortValuePercent.setText("High to Low");
                    }
                } else if (sort_key.equalsIgnoreCase("alpha")) {
                    cardAlpha.setStrokeColor(compat.ColorUtils.getColor(requireActivity(), R.color.bg_0461E5));
                    constraintAlpha.setVisibility(View.VISIBLE);
                    // For alphabetical, only "asc" maps to "A-Z", and any other order shows "Z-A".
                    if (sort_order.equalsIgnoreCase("asc")) {
                        tvSortValueAlpha.setText("A-Z");
                    } else {
                        tvSortValueAlpha.setText("Z-A");
                    }
                }
            }
            // With the default id of 0, the percent card is hidden.
            if (id == 1 || id == 2) {
                cardPrecent.setVisibility(View.VISIBLE);
            } else {
                cardPrecent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * These interface callbacks have empty bodies, so nothing in this sheet reacts to API or JSON
     * results.
     */
    @Override
    public void onComplete(String apiName, String json) {

    }

    @Override
    public void onJson(Object value) throws JSONException {

    }

    @Override
    public void onError2(Object callLog, String message) {

    }


    @Override
    public void onJsonText(String s, String value) throws JSONException {

    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomSheetDialogFragment builds a BottomSheetDialog, which makes this cast hold.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Kind 0 selects the sort-sheet branch, which expands the sheet and stores the dialog in
        // dialogc.
        dialog.setOnShowListener(new BottomSheetShowListener(this, 0));
        return dialog;
    }
}
