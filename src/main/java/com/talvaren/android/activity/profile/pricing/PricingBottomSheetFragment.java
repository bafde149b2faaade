/*
 * Shows a pricing sheet of six fee cards and sends taps on their info icons to one nested detail
 * sheet. When the dialog appears, its Material container is stretched to the display height,
 * expanded, and given an ExpandOnDragCallback so drags return to expanded. onCreateView binds the
 * views and uses the "distributorId" argument to pick card subtitles: a non-null value fills all
 * six, otherwise goals1 and trade3 are hidden and goals2 gets another subtitle. Each info icon
 * calls showInfoSheet with its card key and the current distributorId, and the shared
 * PricingInfoBottomSheetFragment picks its text from those two values.
 */
package com.talvaren.android.activity.profile.pricing;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.byo.ClickRouter;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PricingBottomSheetFragment extends BottomSheetDialogFragment {
    public static final int DEFAULT_INDEX = 0;
    String content;
    private CardView cv_change1;
    private CardView cv_goals1;
    private CardView cv_goals2;
    private CardView cv_trade1;
    private CardView cv_trade2;
    private CardView cv_trade3;
    String header;
    private ImageView img_info_change1;
    private ImageView img_info_goals1;
    private ImageView img_info_goals2;
    private ImageView img_info_trade1;
    private ImageView img_info_trade2;
    private ImageView img_info_trade3;
    private ImageView iv_close;
    private TextView txv_sub_title_change1;
    private TextView txv_sub_title_goals1;
    private TextView txv_sub_title_goals2;
    private TextView txv_sub_title_trade1;
    private TextView txv_sub_title_trade2;
    private TextView txv_sub_title_trade3;
    private TextView txv_title_change1;
    private TextView txv_title_goals1;
    private TextView txv_title_goals2;
    private TextView txv_title_trade1;
    private TextView txv_title_trade2;
    /**
     * A single detail sheet is reused for every info icon; each tap replaces its arguments, and
     * showInfoSheet will not show it while it is still attached, so at most one copy is on screen.
     */
    PricingInfoBottomSheetFragment bottomSheetFragment = new PricingInfoBottomSheetFragment();

    /**
     * Opens the shared info sheet for one card. cardKey is the card key ("goals1", "trade3", ...)
     * and distributorId may be null.
     */
    public static void showInfoSheet(PricingBottomSheetFragment sheetDialog, String cardKey, String distributorId) {
        // A second tap while the detail sheet is still added returns without touching it, since
        // showing the same fragment instance again while it is added would fail.
        if (sheetDialog.bottomSheetFragment.isAdded()) {
            return;
        }
        sheetDialog.bottomSheetFragment.setCancelable(true);
        // Arguments are set only after show(); they still reach the detail sheet because show()
        // commits a transaction that runs later, so onCreateView, which reads them, runs after
        // setArguments.
        sheetDialog.bottomSheetFragment.show(sheetDialog.requireActivity().getSupportFragmentManager(), sheetDialog.bottomSheetFragment.getTag());
        Bundle bundle = new Bundle();
        // The keys "viewType" and "type" are what PricingInfoBottomSheetFragment.onCreateView
        // reads; a null distributorId is stored as null under "type", which sends the detail sheet
        // to its non-distributor texts.
        bundle.putString("viewType", cardKey);
        bundle.putString("type", distributorId);
        sheetDialog.bottomSheetFragment.setArguments(bundle);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The superclass builds the BottomSheetDialog; sizing waits for the show listener, when
        // the sheet container can be found in the dialog.
        Dialog inflaterFlyZoom = super.onCreateDialog(bundle);
        inflaterFlyZoom.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialogInterface) {
                AppCompatDialog sheetDialog = (BottomSheetDialog) dialogInterface;
                PricingBottomSheetFragment fragment = PricingBottomSheetFragment.this;
                // design_bottom_sheet is the Material library's sheet container, and
                // BottomSheetBehavior.from returns the behavior attached to it.
                FrameLayout frameLayout = (FrameLayout) sheetDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior expandOnShow = BottomSheetBehavior.from(frameLayout);
                ViewGroup.LayoutParams sheetLayout = frameLayout.getLayoutParams();
                // Display metrics come from the host activity, which getContext() is cast to;
                // heightPixels is the full display height, so on a display 2400 pixels tall the
                // sheet height is set to 2400.
                DisplayMetrics screenSize = new DisplayMetrics();
                ((Activity) fragment.getContext()).getWindowManager().getDefaultDisplay().getMetrics(screenSize);
                int screenHeight = screenSize.heightPixels;
                if (sheetLayout != null) {
                    sheetLayout.height = screenHeight;
                }
                frameLayout.setLayoutParams(sheetLayout);
                // The sheet is expanded first and the callback is attached after, so any later
                // drag is answered by setting STATE_EXPANDED again.
                expandOnShow.setState(BottomSheetBehavior.STATE_EXPANDED);
                expandOnShow.setBottomSheetCallback(new ExpandOnDragCallback(PricingBottomSheetFragment.this, expandOnShow));
            }
        });
        return inflaterFlyZoom;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The style is set in onCreate so it is in place before onCreateDialog builds the dialog,
        // with no title and CustomBottomSheetDialogTheme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme);
    }

    /**
     * Returns the "distributorId" argument as it is at call time, or null when the fragment has no
     * arguments or the key is absent.
     */
    private String distributorId() {
        Bundle args = getArguments();
        return args != null ? args.getString("distributorId") : null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the dialog fragment attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_pricing_bottom, container, false);
        this.cv_goals1 = (CardView) view.findViewById(R.id.cv_goals1);
        this.cv_goals2 = (CardView) view.findViewById(R.id.cv_goals2);
        this.cv_trade1 = (CardView) view.findViewById(R.id.cv_trade1);
        this.cv_trade2 = (CardView) view.findViewById(R.id.cv_trade2);
        this.cv_trade3 = (CardView) view.findViewById(R.id.cv_trade3);
        this.cv_change1 = (CardView) view.findViewById(R.id.cv_change1);
        this.txv_title_goals1 = (TextView) view.findViewById(R.id.txv_title_goals1);
        this.txv_sub_title_goals1 = (TextView) view.findViewById(R.id.txv_sub_title_goals1);
        this.txv_title_goals2 = (TextView) view.findViewById(R.id.txv_title_goals2);
        this.txv_sub_title_goals2 = (TextView) view.findViewById(R.id.txv_sub_title_goals2);
        this.txv_title_trade1 = (TextView) view.findViewById(R.id.txv_title_trade1);
        this.txv_sub_title_trade1 = (TextView) view.findViewById(R.id.txv_sub_title_trade1);
        this.txv_title_trade2 = (TextView) view.findViewById(R.id.txv_title_trade2);
        this.txv_sub_title_trade2 = (TextView) view.findViewById(R.id.txv_sub_title_trade2);
        this.txv_sub_title_trade3 = (TextView) view.findViewById(R.id.txv_sub_title_trade3);
        this.txv_title_change1 = (TextView) view.findViewById(R.id.txv_title_change1);
        this.txv_sub_title_change1 = (TextView) view.findViewById(R.id.txv_sub_title_change1);
        this.iv_close = (ImageView) view.findViewById(R.id.iv_close);
        this.img_info_goals1 = (ImageView) view.findViewById(R.id.img_info_goals1);
        this.img_info_goals2 = (ImageView) view.findViewById(R.id.img_info_goals2);
        this.img_info_trade1 = (ImageView) view.findViewById(R.id.img_info_trade1);
        this.img_info_trade2 = (ImageView) view.findViewById(R.id.img_info_trade2);
        this.img_info_trade3 = (ImageView) view.findViewById(R.id.img_info_trade3);
        this.img_info_change1 = (ImageView) view.findViewById(R.id.img_info_change1);
        // Without arguments no subtitle is set and every card keeps its layout text; with
        // arguments, a "distributorId" key that holds null counts as missing and takes the reduced
        // branch.
        if (getArguments() != null) {
            getArguments().getString("distributorId");
            // Distributor users see the full fee breakdown; others get a reduced set of cards
            if (getArguments().containsKey("distributorId") && getArguments().getString("distributorId") != null) {
                this.txv_sub_title_goals1.setText(R.string.per_1_50);
                this.txv_sub_title_goals2.setText(R.string.per_0_25);
                this.txv_sub_title_trade1.setText(R.string.transaction_value);
                this.txv_sub_title_trade2.setText(R.string.upto_20);
                this.txv_sub_title_trade3.setText(R.string.per_10_transaction_fee);
                this.txv_sub_title_change1.setText(R.string.per_0_75);
            } else {
                // Only goals1 and trade3 are hidden; the detail sheet's non-distributor branch
                // likewise has no text for those two keys.
                this.cv_goals1.setVisibility(View.GONE);
                this.cv_trade3.setVisibility(View.GONE);
                this.txv_sub_title_goals2.setText(R.string.standard_portfolio_returns);
                this.txv_sub_title_trade1.setText(R.string.transaction_value);
                this.txv_sub_title_trade2.setText(R.string.upto_20);
                this.txv_sub_title_change1.setText(R.string.per_0_75);
            }
        }
        this.iv_close.setOnClickListener(new ClickRouter(this, 5));
        // Each info icon uses a debounced listener and passes its own card key; the distributor id
        // is read at tap time through distributorId(), so it reflects the arguments as they are
        // then.
        this.img_info_goals1.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick(View v) {
                PricingBottomSheetFragment.showInfoSheet(PricingBottomSheetFragment.this, "goals1", PricingBottomSheetFragment.this.distributorId());
            }
        });
        this.img_info_goals2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick(View v) {
                PricingBottomSheetFragment.showInfoSheet(PricingBottomSheetFragment.this, "goals2", PricingBottomSheetFragment.this.distributorId());
            }
        });
        this.img_info_trade1.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick(View v) {
                PricingBottomSheetFragment.showInfoSheet(PricingBottomSheetFragment.this, "trade1", PricingBottomSheetFragment.this.distributorId());
            }
        });
        this.img_info_trade2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick(View v) {
                PricingBottomSheetFragment.showInfoSheet(PricingBottomSheetFragment.this, "trade2", PricingBottomSheetFragment.this.distributorId());
            }
        });
        this.img_info_trade3.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick(View v) {
                PricingBottomSheetFragment.showInfoSheet(PricingBottomSheetFragment.this, "trade3", PricingBottomSheetFragment.this.distributorId());
            }
        });
        this.img_info_change1.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick(View v) {
                PricingBottomSheetFragment.showInfoSheet(PricingBottomSheetFragment.this, "change1", PricingBottomSheetFragment.this.distributorId());
            }
        });
        return view;
    }
}
