/*
 * Bottom sheet that explains either a market order type, with worked price examples, or a fee
 * breakdown. onCreate reads the fragment arguments into fields. onCreateView binds every required
 * view and fills the text from those fields. onActivityCreated then wires the close and okay
 * clicks to the bound views. A non-null marketOrderType wins over isFromTotalFee, and with neither
 * set the sheet keeps the text from its layout. isDollarSelected only switches the example figures
 * and titles between dollar and rupee amounts.
 */
package com.talvaren.android.activity.protrade.activityBuyMarketOrder;

import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;
import androidx.fragment.app.DialogFragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.ClickDispatcher2;
import com.talvaren.android.activity.byo.ClickDispatcher;
import com.talvaren.android.activity.fractions.BottomSheetShowListener;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.response_pojoUtility.api_response_pojo.InterDayResponse;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import app.binding.CardItemBinding2;
import app.binding.NewsItemBinding;
import app.binding.OrderTypeMarketSheetBinding;

public class BuyInRupeesInfoBottomSheet extends BottomSheetDialogFragment {
    public static final int DEFAULT_VALUE;
    private OrderTypeMarketSheetBinding binding;
    /**
     * Set in onAttach to the host context, so it is non-null from attachment onward.
     */
    public Context context;
    /**
     * Chooses dollar figures and dollar titles over rupee ones in populateOrderTypeExamples; read
     * from the isDollarSelected argument and false when that argument is absent.
     */
    private boolean isDollarSelected;
    /**
     * Set from the isFromTotalFee argument; when true and no marketOrderType was given,
     * onCreateView shows the fee breakdown.
     */
    private boolean isFromTotalFee;
    /**
     * When true, showTotalFeeBreakdown also shows the two sell-only fee cards.
     */
    private boolean isSellSelected;
    /**
     * Localized order-type label passed as the marketOrderType argument; it stays null when the
     * argument is missing, which routes onCreateView away from the examples.
     */
    private String marketOrderType;
    private RestRepository repository;
    /**
     * These hold the last example lines built by the amount branches; the quantity branches use
     * locals instead and leave these untouched.
     */
    SpannableString textExampleAmount;
    SpannableString textExampleAmountThree;
    SpannableString textExampleAmountTwo;
    private ArrayList<InterDayResponse.DataItem> chartList = new ArrayList<>();
    /**
     * App language captured in onCreate from AppUtils.getAppLanguage; it is empty until then.
     */
    private String CurrentLang = "";

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Fills the title, description and the two example lines from marketOrderType, matched
     * case-insensitively against the localized order-type strings. It must run after binding
     * exists and after onCreate has read the arguments. The buy and sell amount branches each
     * accept both the rupee and the dollar label, and isDollarSelected alone decides the currency
     * shown. For example, with the buy_in_dollars label and isDollarSelected false, the title is
     * buy_in_rupees and the amounts are in rupees. A label that matches no branch changes nothing.
     */
    public final void populateOrderTypeExamples() {
        try {
            // Dollar example figures. The quantity example spends exactly half the trading price,
            // 245.44 / 2 = 122.72, just as the rupee pair does, 20,400.78 / 2 = 10,200.39.
            String dollarAmountHigh = "$245.44";
            String dollarAmountQty = "$122.72";
            String dollarAmountLow = "$60.15";
            if (marketOrderType.equalsIgnoreCase(getString(R.string.buy_in_rupees)) || marketOrderType.equalsIgnoreCase(getString(R.string.buy_in_dollars))) {
                // The rupee title is set first and is replaced only when dollars are selected, so
                // the title always matches the currency of the figures.
                binding.txvTitleOrderTypeMarket.setText(getString(R.string.buy_in_rupees));
                if (isDollarSelected) {
                    binding.txvTitleOrderTypeMarket.setText(getString(R.string.buy_sell_in_dollars, "Buy"));
                }
                binding.txvOrderTypeDescriptionMarket.setText(getString(R.string.enter_the_amount_in_rupee));

                // In the amount example, the order amount and the spend amount use the same
                // figure, $60.15 or ₹5,000.00, while the trading price is a different figure.
                textExampleAmount = new SpannableString(
                        getString(R.string.netflix_is_trading, isDollarSelected ? dollarAmountHigh : "₹20,400.78"));
                textExampleAmountTwo = new SpannableString(
                        getString(R.string.you_place_in_order, isDollarSelected ? dollarAmountLow : "₹5,000.00"));
                textExampleAmountThree = new SpannableString(
                        (getString(R.string.spend_amount, isDollarSelected ? dollarAmountLow : "₹5,000.00")));

                // Joining with + turns both SpannableStrings into plain Strings, so the first
                // example view gets the trading line and the order line as two lines of plain
                // text.
                binding.tvExampleOneRupee.setText(textExampleAmount + "\n" + textExampleAmountTwo);
                binding.tvExampleTwoRupee.setText(textExampleAmountThree);

            } else if (marketOrderType.equalsIgnoreCase(getString(R.string.buy_in_quantity))) {
                binding.txvTitleOrderTypeMarket.setText(getString(R.string.buy_in_quantity));
                binding.txvOrderTypeDescriptionMarket.setText(getString(R.string.enter_the_quantity_of_a_share));

                SpannableString text1 = new SpannableString(getString(R.string.netflix_is_trading, isDollarSelected ? dollarAmountHigh : "₹20,400.78"));
                SpannableString text3 = new SpannableString(getString(R.string.you_place_on_order_qty));
                SpannableString text5 = new SpannableString(getString(R.string.spend_amount_qty, isDollarSelected ? dollarAmountQty : "₹10,200.39"));

                binding.tvExampleOneRupee.setText(text1 + "\n" + text3);
                binding.tvExampleTwoRupee.setText(text5);
            } else if (marketOrderType.equalsIgnoreCase(getString(R.string.sell_in_rupees)) || marketOrderType.equalsIgnoreCase(getString(R.string.sell_in_dollars))) {
                // Sell mirrors the buy amount branch with the same example figures; only the title
                // and the description differ, and in dollars the title is formatted with Sell.
                binding.txvTitleOrderTypeMarket.setText(getString(R.string.sell_in_rupees));
                if (isDollarSelected) {
                    binding.txvTitleOrderTypeMarket.setText(getString(R.string.buy_sell_in_dollars, "Sell"));
                }
                binding.txvOrderTypeDescriptionMarket.setText(getString(R.string.sell_in_rupees_description));

                textExampleAmount = new SpannableString(
                        getString(R.string.netflix_is_trading, isDollarSelected ? dollarAmountHigh : "₹20,400.78"));
                textExampleAmountTwo = new SpannableString(
                        getString(R.string.you_place_in_order, isDollarSelected ? dollarAmountLow : "₹5,000.00"));
                textExampleAmountThree = new SpannableString(
                        (getString(R.string.spend_amount, isDollarSelected ? dollarAmountLow : "₹5,000.00")));

                binding.tvExampleOneRupee.setText(textExampleAmount + "\n" + textExampleAmountTwo);
                binding.tvExampleTwoRupee.setText(textExampleAmountThree);

            } else if (marketOrderType.equalsIgnoreCase(getString(R.string.sell_in_quantity))) {
                // Sell quantity shares the buy quantity figures and differs only in its title and
                // description.
                binding.txvTitleOrderTypeMarket.setText(getString(R.string.sell_in_quantity));
                binding.txvOrderTypeDescriptionMarket.setText(getString(R.string.sell_in_qty_description));

                SpannableString text1 = new SpannableString(getString(R.string.netflix_is_trading, isDollarSelected ? dollarAmountHigh : "₹20,400.78"));
                SpannableString text3 = new SpannableString(getString(R.string.you_place_on_order_qty));
                SpannableString text5 = new SpannableString(getString(R.string.spend_amount_qty, isDollarSelected ? dollarAmountQty : "₹10,200.39"));

                binding.tvExampleOneRupee.setText(text1 + "\n" + text3);
                binding.tvExampleTwoRupee.setText(text5);
            }
        } catch (Exception e) {
            // Any exception, such as a null marketOrderType when this is called directly, is
            // printed, and the views keep the text they had.
            e.printStackTrace();
        }
    }

    /**
     * Turns the sheet into a fee explainer: it hides the order-type description and the trade
     * details card, shows the transaction and platform fee cards, and writes fixed platform fee
     * text. It needs binding, so it runs from onCreateView after the binding is built.
     */
    public final void showTotalFeeBreakdown() {
        binding.txvTitleOrderTypeMarket.setText("Total Fee");
        binding.txvOrderTypeDescriptionMarket.setVisibility(View.GONE);
        binding.cvTradeDetails.setVisibility(View.GONE);

        binding.cvTransactionFee.cvMain.setVisibility(View.VISIBLE);

        binding.cvPlatformFee.cvMain.setVisibility(View.VISIBLE);
        binding.cvPlatformFee.txvTitle.setText("Platform Fee");
        binding.cvPlatformFee.txvDescription.setText("₹1 per quantity (qty) bought");
        // Fractional quantities are charged as a whole unit each, so 1.2 qty costs ₹2, the same as
        // 2 qty at ₹1 each.
        binding.cvPlatformFee.txvInfo.setText("Fractions are considered as 1 qty.\n" +
                "e.g. Qty 1.0 = Platform fee ₹1\n" +
                "         Qty 1.2 = Platform fee ₹2");

        // Sell-only cards: the first keeps its layout text, and the second is given the TAF title
        // and its minimum and maximum charge text.
        if (isSellSelected) {
            binding.cvSellLayout1.cvMain.setVisibility(View.VISIBLE);
            binding.cvSellLayout2.cvMain.setVisibility(View.VISIBLE);
            binding.cvSellLayout2.txvTitle.setText("TAF Fee (Trading Activity Fee)");
            binding.cvSellLayout2.txvDescription.setText("Minimum charge of  $0.01 to a maximum of $5.95.  It is calculated based on the number of units sold.");
        }
    }

    // --- Initial Setup ---
    @Override
    public final void onActivityCreated(Bundle bundle) {
        // Click handlers are attached here rather than in onCreateView. By this point onCreateView
        // has returned, so binding is set. The close image and the okay button each get a
        // dispatcher built from this fragment and a fixed integer.
        super.onActivityCreated(bundle);
        // --- Click Listeners ---
        binding.imageClose.setOnClickListener(new ClickDispatcher(this, 7));
        binding.btnOkay.setOnClickListener(new ClickDispatcher2(this, 14));

    }

    // --- Lifecycle Methods ---
    @Override
    public final void onAttach(Context context) {
        // Kept in the context field before onCreate runs.
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // For a BottomSheetDialogFragment, super returns a BottomSheetDialog, so the cast holds;
        // the show listener is added before the dialog is shown.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        dialog.setOnShowListener(new BottomSheetShowListener(2));
        return dialog;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // setStyle has to be called before the dialog is created, which is why it is here and not
        // in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        CurrentLang = AppUtils.getAppLanguage(requireContext());
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // marketOrderType is assigned only when the argument is present, so a missing key
            // leaves it null; the three flags default to false.
            if (arguments.getString("marketOrderType") != null) {
                marketOrderType = arguments.getString("marketOrderType");
            }
            isSellSelected = arguments.getBoolean("isSellSelected", false);
            isFromTotalFee = arguments.getBoolean("isFromTotalFee", false);
            isDollarSelected = arguments.getBoolean("isDollarSelected", false);
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to viewGroup; the fragment returns the root itself, and the
        // dialog hosts it.
        View inflate = layoutInflater.inflate(R.layout.buy_in_rupees_info_bottom_sheet, viewGroup, false);
        // i always holds the id currently being looked up, so when a lookup returns null the
        // nested checks fall through with i naming the missing view.
        int i = R.id.btnOkay;

        CustomMaterialButton btnOkay = (CustomMaterialButton) b_2.findChildViewById(inflate, i);
        if (btnOkay != null) {
            i = R.id.constraint_market_type;

            ConstraintLayout constraintMarketType = (ConstraintLayout) b_2.findChildViewById(inflate, i);
            if (constraintMarketType != null) {
                i = R.id.cvPlatformFee;

                View platformFeeView = b_2.findChildViewById(inflate, i);
                if (platformFeeView != null) {
                    // The fee and sell cards are included layouts, so each is wrapped in its own
                    // child binding before the parent binding is built.
                    NewsItemBinding platformFeeBinding = NewsItemBinding.bind(platformFeeView);

                    i = R.id.cvSellLayout1;
                    View sellLayout1View = b_2.findChildViewById(inflate, i);
                    if (sellLayout1View != null) {
                        CardItemBinding2 sellLayout1Binding = CardItemBinding2.bind(sellLayout1View);

                        i = R.id.cvSellLayout2;
                        View sellLayout2View = b_2.findChildViewById(inflate, i);
                        if (sellLayout2View != null) {
                            CardItemBinding2 sellLayout2Binding = CardItemBinding2.bind(sellLayout2View);

                            i = R.id.cvTradeDetails;
                            CardView tradeDetailsCard = (CardView) b_2.findChildViewById(inflate,
                                    i);
                            if (tradeDetailsCard != null) {
                                i = R.id.cvTransactionFee;

                                View transactionFeeView = b_2.findChildViewById(inflate, i);
                                if (transactionFeeView != null) {
                                    NewsItemBinding transactionFeeBinding =
                                            NewsItemBinding.bind(transactionFeeView);

                                    i = R.id.imageClose;
                                    ImageView imageClose = (ImageView) b_2.findChildViewById(inflate,
                                            i);
                                    if (imageClose != null) {
                                        i = R.id.image_graph_order_type_market;
                                        AppCompatImageView graphImage = (AppCompatImageView) b_2.findChildViewById(inflate, i);
                                        if (graphImage != null) {
                                            i = R.id.layoutMain;
                                            ConstraintLayout layoutMain = (ConstraintLayout) b_2.findChildViewById(inflate, i);
                                            if (layoutMain != null) {
                                                i = R.id.linearClose;
                                                LinearLayout linearClose = (LinearLayout) b_2.findChildViewById(inflate, i);
                                                if (linearClose != null) {
                                                    i = R.id.tv_example_one_rupee;
                                                    AppCompatTextView exampleOneRupee = (AppCompatTextView) b_2.findChildViewById(inflate, i);
                                                    if (exampleOneRupee != null) {
                                                        i = R.id.tv_example_two_rupee;
                                                        AppCompatTextView exampleTwoRupee = (AppCompatTextView) b_2.findChildViewById(inflate, i);
                                                        if (exampleTwoRupee != null) {
                                                            i = R.id.txv_order_type_description_market;
                                                            AppCompatTextView descriptionMarket = (AppCompatTextView) b_2.findChildViewById(inflate, i);
                                                            if (descriptionMarket != null) {
                                                                i = R.id.txv_order_type_example_market;
                                                                AppCompatTextView exampleMarket = (AppCompatTextView) b_2.findChildViewById(inflate, i);
                                                                if (exampleMarket != null) {
                                                                    i = R.id.txv_title_order_type_market;
                                                                    AppCompatTextView titleOrderTypeMarket = (AppCompatTextView) b_2.findChildViewById(inflate, i);
                                                                    if (titleOrderTypeMarket != null) {
                                                                        i = R.id.view_blank;
                                                                        View viewBlank = b_2.findChildViewById(inflate, i);
                                                                        if (viewBlank != null) {
                                                                            // Built only after all seventeen looked-up views are
                                                                            // found; the inflated root is cast to
                                                                            // ConstraintLayout.
                                                                            binding = new OrderTypeMarketSheetBinding((ConstraintLayout) inflate, btnOkay, constraintMarketType, platformFeeBinding, sellLayout1Binding, sellLayout2Binding, tradeDetailsCard, transactionFeeBinding, imageClose, graphImage, layoutMain, linearClose, exampleOneRupee, exampleTwoRupee, descriptionMarket, exampleMarket, titleOrderTypeMarket, viewBlank);

                                                                            try {
                                                                                // marketOrderType takes precedence: with both it and
                                                                                // isFromTotalFee set, only the examples are shown.
                                                                                // Failures are printed, so the sheet still returns
                                                                                // its view.
                                                                                if (this.marketOrderType != null) {
                                                                                    populateOrderTypeExamples();
                                                                                } else if (this.isFromTotalFee) {
                                                                                    showTotalFeeBreakdown();
                                                                                }
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                            return this.binding.getRoot();
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For a missing cvSellLayout1, i is
        // R.id.cvSellLayout1 and the message ends with that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
