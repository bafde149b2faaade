/*
 * Fills a bottom sheet with a title, a description, a chart image and, for market orders, three
 * example sentences for the order type passed in its arguments. onCreate reads the order type, the
 * market variant, a sell flag and the app language. onCreateView inflates the layout and either
 * fills the conditional-order panel for the limit, stop or order_type_mit types, or calls
 * showMarketOrderExamples for Market. That method swaps the two panels and styles each sentence by
 * fixed character offsets: one offset table for English, another for every other language, and a
 * TypefaceSpan or StyleSpan path chosen by API level. Errors in either filling method are printed
 * and swallowed, so the sheet still opens.
 */
package com.talvaren.android.activity.protrade.activityBuyMarketOrder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.g_2;
import androidx.fragment.app.DialogFragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.SwitchClickListener;
import com.talvaren.android.activity.change_savings.activities.daily_goal.BottomSheetShowListener;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.response_pojoUtility.api_response_pojo.InterDayResponse;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class KnowMoreOrderBottomSheet extends BottomSheetDialogFragment {


    /**
     * Assigned in onCreateView and given its click listener in onActivityCreated, which runs
     * later, so the lookup must succeed before the listener is set.
     */
    private ImageView imageClose;
    /**
     * The conditional panel holds the limit, stop and order_type_mit texts, and the market panel
     * holds the four market variants. Only showMarketOrderExamples changes their visibility; for
     * the other types, the layout's own visibility stays in effect.
     */
    private ConstraintLayout constraintConditionalType, constraintMarketType;
    /**
     * imageGraphOrderType belongs to the conditional panel and imageGraphOrderTypeMarket to the
     * market panel; each gets a drawable chosen by the sell flag and type.
     */
    private AppCompatImageView imageGraphOrderTypeMarket, imageGraphOrderType;
    /**
     * The three tvExample views receive the three spanned example sentences in every market
     * branch, the quantity and sell branches included, not only the rupee ones.
     */
    private AppCompatTextView txvTitleOrderTypeMarket, txvOrderTypeDescriptionMarket, tvExampleOneRupee,
            tvExampleTwoRupee, tvExampleThreeRupee, txvTitleOrderType, txvOrderTypeDescription;
    /**
     * Both come from the fragment arguments and stay null if the bundle is missing or lacks the
     * key. orderType picks the panel, and marketOrderType picks one of four market variants.
     */
    private String orderType, marketOrderType;

    /**
     * Read with a default of false, so a sheet opened without arguments follows the buy texts and
     * images in onCreateView.
     */
    private boolean isSellSelected,isDollarSelected;
    private RestRepository repository;


    private ArrayList<InterDayResponse.DataItem> chartList = new ArrayList<>();
    /**
     * Starts empty and is replaced in onCreate. It is compared to "en" ignoring case, so "EN"
     * counts as English, while "en-US", an empty value or any other code takes the second offset
     * table.
     */
    private String CurrentLang="";

    public static final int INITIAL_INDEX = 0;
    /**
     * Stored by onAttach, which runs before onCreateView, so the font lookups in
     * showMarketOrderExamples see it set.
     */
    public Context context;

    /**
     * Only the buy-in-rupees branch writes these fields; the other three branches declare locals
     * with the same names that shadow them. After any call, the fields hold the last buy-in-rupees
     * sentences, or null if that branch never ran.
     */
    SpannableString textExampleAmount;
    SpannableString textExampleAmountTwo;
    SpannableString textExampleAmountThree;

    /**
     * Only delegates to the superclass; the context field set in onAttach is left as it was.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
    }

    // Fills the market order examples; span ranges depend on the app language
    public final void showMarketOrderExamples() {
        // Everything below shares one try block, so a failure partway through skips the remaining
        // steps, including the three setText calls at the end of the chosen branch.
        try {
            // The panels are swapped before the variant is matched, so even when no variant
            // matches, the market panel is the one shown.
            constraintConditionalType.setVisibility(View.GONE);
            constraintMarketType.setVisibility(View.VISIBLE);
            // marketOrderType must be non-null here, or this first comparison throws and the catch
            // below takes over. The four branches compare it, ignoring case, against string
            // resources. The argument must therefore carry the same text as the current resources,
            // for example the buy_in_rupees string in any letter case for this branch. A value
            // matching none of the four leaves the market panel with the layout's own image and
            // texts.
            if(marketOrderType.equalsIgnoreCase(getResources().getString(R.string.buy_in_rupees))){
                imageGraphOrderTypeMarket.setImageResource(R.drawable.ic_market_know_more_rupee);
                txvTitleOrderTypeMarket.setText(getResources().getString(R.string.buy_in_rupees));
                txvOrderTypeDescriptionMarket.setText(getResources().getString(R.string.enter_the_amount_in_rupee));

                // Both typefaces are built from the manrope font resources using the stored
                // context, with Typeface.create setting the bold or normal style. Each branch
                // rebuilds them on every call.
                Typeface boldtypeface = Typeface.create(g_2.getFont(R.font.manrope_bold,context), Typeface.BOLD);
                Typeface regulartypeface = Typeface.create(g_2.getFont(R.font.manrope_regular,context), Typeface.NORMAL);


                // A new SpannableString is made on every call, so calling this method again
                // replaces the spans rather than stacking them on the previous ones.
                textExampleAmount=new SpannableString(getResources().getString(R.string.netflix_is_trading));

                // The English offsets are tied to the English wording of each string resource.
                // Editing a translation or the English text means updating the matching numbers in
                // every branch that uses that resource.
                if(CurrentLang.equalsIgnoreCase("en")) {
                    // The TypefaceSpan constructor that takes a Typeface exists only from API 28
                    // (P), so older releases go down a separate path that applies a StyleSpan
                    // with the matching style.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        // Ends are exclusive, so 0..22
                        // styles characters 0–21, character 22 gets no span, and 23..32 makes nine
                        // characters bold. The string must be at least 32 characters long, or
                        // setSpan throws.
                        textExampleAmount.setSpan(new TypefaceSpan(regulartypeface), 0, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmount.setSpan(new TypefaceSpan(boldtypeface), 23, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        // StyleSpan only sets the style on the TextView's own typeface, so on
                        // releases before P the manrope fonts are not swapped in, and only the
                        // bold ranges differ.
                        textExampleAmount.setSpan(new StyleSpan(Typeface.NORMAL), 0, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmount.setSpan(new StyleSpan(Typeface.BOLD), 23, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }else {
                    // Non-English layout of the first sentence: 0..7 regular covers characters
                    // 0–6, character 7 is left alone, 8..18 bolds ten characters (8–17), character
                    // 18 is left alone, and 19..38 covers 19–37. The translated string must be at
                    // least 38 characters long, or setSpan throws.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        textExampleAmount.setSpan(new TypefaceSpan(regulartypeface), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmount.setSpan(new TypefaceSpan(boldtypeface), 8, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmount.setSpan(new TypefaceSpan(regulartypeface), 19, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        textExampleAmount.setSpan(new StyleSpan(Typeface.NORMAL), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmount.setSpan(new StyleSpan(Typeface.BOLD), 8, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmount.setSpan(new StyleSpan(Typeface.NORMAL), 19, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }


                // English offsets: characters 0–21 regular, character 22 left alone, and 23..31
                // bolds the eight characters 23–30. The string must be at least 31 characters
                // long.
                textExampleAmountTwo =new SpannableString(getResources().getString(R.string.you_place_in_order));
                if(CurrentLang.equalsIgnoreCase("en")) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        textExampleAmountTwo.setSpan(new TypefaceSpan(regulartypeface), 0, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new TypefaceSpan(boldtypeface), 23, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        textExampleAmountTwo.setSpan(new StyleSpan(Typeface.NORMAL), 0, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new StyleSpan(Typeface.BOLD), 23, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }else{
                    // Non-English offsets: 0..3 regular covers characters 0–2, 4..11 bolds seven
                    // characters (4–10), and 12..31 regular covers 12–30, so the text must be at
                    // least 31 characters long.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        textExampleAmountTwo.setSpan(new TypefaceSpan(regulartypeface), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new TypefaceSpan(boldtypeface), 4, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new TypefaceSpan(regulartypeface), 12, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        textExampleAmountTwo.setSpan(new StyleSpan(Typeface.NORMAL), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new StyleSpan(Typeface.BOLD), 4, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new StyleSpan(Typeface.NORMAL), 12, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // The English third sentence alternates four runs: regular 0–5, bold 7–21 (15
                // characters), regular 23–26 and bold 28–47 (20 characters). Characters 6, 22 and
                // 27 are left unspanned, and the text must reach 48 characters.
                textExampleAmountThree=new SpannableString(getResources().getString(R.string.spend_amount));
                if(CurrentLang.equalsIgnoreCase("en")){
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        textExampleAmountThree.setSpan(new TypefaceSpan(regulartypeface), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new TypefaceSpan(boldtypeface), 7, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new TypefaceSpan(regulartypeface), 23, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new TypefaceSpan(boldtypeface), 28, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.NORMAL), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.BOLD), 7, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.NORMAL), 23, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.BOLD), 28, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }else {

                    // Unlike English, the non-English third sentence opens bold: 0..14 covers
                    // characters 0–13, then regular 15–27 and bold 29–39. Characters 14 and 28
                    // stay unspanned, and the text must be at least 40 characters long.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        textExampleAmountThree.setSpan(new TypefaceSpan(boldtypeface), 0, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new TypefaceSpan(regulartypeface), 15, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new TypefaceSpan(boldtypeface), 29, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.BOLD), 0, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.NORMAL), 15, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.BOLD), 29, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // The three views are set only after all spans are attached, so a setSpan failure
                // above leaves all three showing their earlier text rather than a partly styled
                // one.
                tvExampleOneRupee.setText(textExampleAmount);
                tvExampleTwoRupee.setText(textExampleAmountTwo);
                tvExampleThreeRupee.setText(textExampleAmountThree);
            }else if(marketOrderType.equalsIgnoreCase(getResources().getString(R.string.buy_in_quantity))){
                imageGraphOrderTypeMarket.setImageResource(R.drawable.ic_market_know_more_qty);
                txvTitleOrderTypeMarket.setText(getResources().getString(R.string.buy_in_quantity));
                txvOrderTypeDescriptionMarket.setText(getResources().getString(R.string.enter_the_quantity_of_a_share));

                // Rebuilt per branch because each branch declares its own locals; the values match
                // those of the rupee branch.
                Typeface boldtypeface = Typeface.create(g_2.getFont(R.font.manrope_bold,context), Typeface.BOLD);
                Typeface regulartypeface = Typeface.create(g_2.getFont(R.font.manrope_regular,context), Typeface.NORMAL);

                // The first sentence uses the same resource and the same offsets in all four
                // variants, so a change to its wording must be mirrored in four places.
                SpannableString textExampleAmount=new SpannableString(getResources().getString(R.string.netflix_is_trading));
                if(CurrentLang.equalsIgnoreCase("en")) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        textExampleAmount.setSpan(new TypefaceSpan(regulartypeface), 0, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmount.setSpan(new TypefaceSpan(boldtypeface), 23, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        textExampleAmount.setSpan(new StyleSpan(Typeface.NORMAL), 0, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmount.setSpan(new StyleSpan(Typeface.BOLD), 23, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }else {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        textExampleAmount.setSpan(new TypefaceSpan(regulartypeface), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmount.setSpan(new TypefaceSpan(boldtypeface), 8, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmount.setSpan(new TypefaceSpan(regulartypeface), 19, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        textExampleAmount.setSpan(new StyleSpan(Typeface.NORMAL), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmount.setSpan(new StyleSpan(Typeface.BOLD), 8, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmount.setSpan(new StyleSpan(Typeface.NORMAL), 19, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // English quantity offsets: regular 0–21, bold 23–24 (two characters), regular
                // 26–33, so the text needs at least 34 characters. Characters 22 and 25 stay
                // unspanned.
                SpannableString textExampleAmountTwo=new SpannableString(getResources().getString(R.string.you_place_on_order_qty));
                if(CurrentLang.equalsIgnoreCase("en")) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        textExampleAmountTwo.setSpan(new TypefaceSpan(regulartypeface), 0, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new TypefaceSpan(boldtypeface), 23, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new TypefaceSpan(regulartypeface), 26, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        textExampleAmountTwo.setSpan(new StyleSpan(Typeface.NORMAL), 0, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new StyleSpan(Typeface.BOLD), 23, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new StyleSpan(Typeface.NORMAL), 26, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }else{
                    // Non-English offsets: regular 0–2, bold 4–5 (two characters), regular 7–31,
                    // so the text needs at least 32 characters.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        textExampleAmountTwo.setSpan(new TypefaceSpan(regulartypeface), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new TypefaceSpan(boldtypeface), 4, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new TypefaceSpan(regulartypeface), 7, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        textExampleAmountTwo.setSpan(new StyleSpan(Typeface.NORMAL), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new StyleSpan(Typeface.BOLD), 4, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new StyleSpan(Typeface.NORMAL), 7, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // The English offsets match the rupee branch's third sentence, applied to the
                // spend_amount_qty resource, so that text must reach 48 characters on the API 28+
                // path.
                SpannableString textExampleAmountThree=new SpannableString(getResources().getString(R.string.spend_amount_qty));
                if(CurrentLang.equalsIgnoreCase("en")){
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        textExampleAmountThree.setSpan(new TypefaceSpan(regulartypeface), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new TypefaceSpan(boldtypeface), 7, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new TypefaceSpan(regulartypeface), 23, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new TypefaceSpan(boldtypeface), 28, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.NORMAL), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.BOLD), 7, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.NORMAL), 23, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.BOLD), 28, 46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }else {
                    // Non-English quantity third sentence: bold 0–15, regular 17–29, bold 31–41.
                    // Characters 16 and 30 are left out, and the text needs at least 42
                    // characters.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        textExampleAmountThree.setSpan(new TypefaceSpan(boldtypeface), 0, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new TypefaceSpan(regulartypeface), 17, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new TypefaceSpan(boldtypeface), 31, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.BOLD), 0, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.NORMAL), 17, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.BOLD), 31, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // As in the other branches, these lines run only if every setSpan above succeeded.
                tvExampleOneRupee.setText(textExampleAmount);
                tvExampleTwoRupee.setText(textExampleAmountTwo);
                tvExampleThreeRupee.setText(textExampleAmountThree);
            }else if(marketOrderType.equalsIgnoreCase(getResources().getString(R.string.sell_in_rupees))){
                imageGraphOrderTypeMarket.setImageResource(R.drawable.ic_buy_sell_in_rupees);
                txvTitleOrderTypeMarket.setText(getResources().getString(R.string.sell_in_rupees));
                txvOrderTypeDescriptionMarket.setText(getResources().getString(R.string.sell_in_rupees_description));

                // Same font setup as the buy branches; the typefaces depend only on the stored
                // context, not on the variant.
                Typeface boldtypeface = Typeface.create(g_2.getFont(R.font.manrope_bold,context), Typeface.BOLD);
                Typeface regulartypeface = Typeface.create(g_2.getFont(R.font.manrope_regular,context), Typeface.NORMAL);

                SpannableString textExampleAmount=new SpannableString(getResources().getString(R.string.netflix_is_trading));
                if(CurrentLang.equalsIgnoreCase("en")) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        textExampleAmount.setSpan(new TypefaceSpan(regulartypeface), 0, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmount.setSpan(new TypefaceSpan(boldtypeface), 23, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        textExampleAmount.setSpan(new StyleSpan(Typeface.NORMAL), 0, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmount.setSpan(new StyleSpan(Typeface.BOLD), 23, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }else {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        textExampleAmount.setSpan(new TypefaceSpan(regulartypeface), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmount.setSpan(new TypefaceSpan(boldtypeface), 8, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmount.setSpan(new TypefaceSpan(regulartypeface), 19, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        textExampleAmount.setSpan(new StyleSpan(Typeface.NORMAL), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmount.setSpan(new StyleSpan(Typeface.BOLD), 8, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmount.setSpan(new StyleSpan(Typeface.NORMAL), 19, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // English sell wording puts the bold run later: regular 0–24, character 25 left
                // alone, then 26..34 bolds eight characters (26–33). The text must be at least 34
                // characters long.
                SpannableString textExampleAmountTwo=new SpannableString(getResources().getString(R.string.you_place_a_sell_order_rupees));
                if(CurrentLang.equalsIgnoreCase("en")) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        textExampleAmountTwo.setSpan(new TypefaceSpan(regulartypeface), 0, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new TypefaceSpan(boldtypeface), 26, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        textExampleAmountTwo.setSpan(new StyleSpan(Typeface.NORMAL), 0, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new StyleSpan(Typeface.BOLD), 26, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }else{
                    // The non-English offsets are identical to those of the buy-in-quantity second
                    // sentence: regular 0–2, bold 4–5 and regular 7–31, with a minimum length of
                    // 32.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        textExampleAmountTwo.setSpan(new TypefaceSpan(regulartypeface), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new TypefaceSpan(boldtypeface), 4, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new TypefaceSpan(regulartypeface), 7, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        textExampleAmountTwo.setSpan(new StyleSpan(Typeface.NORMAL), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new StyleSpan(Typeface.BOLD), 4, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new StyleSpan(Typeface.NORMAL), 7, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // The third sentence reuses the quantity branch's offsets exactly, in both
                // languages and on both API paths, applied to the sell_amount_rupee resource.
                SpannableString textExampleAmountThree=new SpannableString(getResources().getString(R.string.sell_amount_rupee));
                if(CurrentLang.equalsIgnoreCase("en")){
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        textExampleAmountThree.setSpan(new TypefaceSpan(regulartypeface), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new TypefaceSpan(boldtypeface), 7, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new TypefaceSpan(regulartypeface), 23, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new TypefaceSpan(boldtypeface), 28, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.NORMAL), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.BOLD), 7, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.NORMAL), 23, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.BOLD), 28, 46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }else {
                    // Non-English: bold 0–15, regular 17–29, bold 31–41, so the translated text
                    // must be at least 42 characters long.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        textExampleAmountThree.setSpan(new TypefaceSpan(boldtypeface), 0, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new TypefaceSpan(regulartypeface), 17, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new TypefaceSpan(boldtypeface), 31, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.BOLD), 0, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.NORMAL), 17, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.BOLD), 31, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // The sentences are placed in the same three views used by every other variant.
                tvExampleOneRupee.setText(textExampleAmount);
                tvExampleTwoRupee.setText(textExampleAmountTwo);
                tvExampleThreeRupee.setText(textExampleAmountThree);
            }else if(marketOrderType.equalsIgnoreCase(getResources().getString(R.string.sell_in_quantity))){
                imageGraphOrderTypeMarket.setImageResource(R.drawable.ic_buy_sell_in_quantity);
                txvTitleOrderTypeMarket.setText(getResources().getString(R.string.sell_in_quantity));
                txvOrderTypeDescriptionMarket.setText(getResources().getString(R.string.sell_in_qty_description));

                // Same font setup again, so a font change has to be made in all four branches.
                Typeface boldtypeface = Typeface.create(g_2.getFont(R.font.manrope_bold,context), Typeface.BOLD);
                Typeface regulartypeface = Typeface.create(g_2.getFont(R.font.manrope_regular,context), Typeface.NORMAL);

                SpannableString textExampleAmount=new SpannableString(getResources().getString(R.string.netflix_is_trading));
                if(CurrentLang.equalsIgnoreCase("en")) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        textExampleAmount.setSpan(new TypefaceSpan(regulartypeface), 0, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmount.setSpan(new TypefaceSpan(boldtypeface), 23, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        textExampleAmount.setSpan(new StyleSpan(Typeface.NORMAL), 0, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmount.setSpan(new StyleSpan(Typeface.BOLD), 23, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }else {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        textExampleAmount.setSpan(new TypefaceSpan(regulartypeface), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmount.setSpan(new TypefaceSpan(boldtypeface), 8, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmount.setSpan(new TypefaceSpan(regulartypeface), 19, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        textExampleAmount.setSpan(new StyleSpan(Typeface.NORMAL), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmount.setSpan(new StyleSpan(Typeface.BOLD), 8, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmount.setSpan(new StyleSpan(Typeface.NORMAL), 19, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // English sell-quantity offsets: regular 0–24, bold 26–28 (three characters),
                // regular 30–37. Characters 25 and 29 stay unspanned, and the text needs at least
                // 38 characters.
                SpannableString textExampleAmountTwo=new SpannableString(getResources().getString(R.string.you_place_a_sell_order_qty));
                if(CurrentLang.equalsIgnoreCase("en")) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        textExampleAmountTwo.setSpan(new TypefaceSpan(regulartypeface), 0, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new TypefaceSpan(boldtypeface), 26, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new TypefaceSpan(regulartypeface), 30, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        textExampleAmountTwo.setSpan(new StyleSpan(Typeface.NORMAL), 0, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new StyleSpan(Typeface.BOLD), 26, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new StyleSpan(Typeface.NORMAL), 30, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }else{
                    // Non-English offsets are again regular 0–2, bold 4–5 and regular 7–31, with a
                    // minimum length of 32.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        textExampleAmountTwo.setSpan(new TypefaceSpan(regulartypeface), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new TypefaceSpan(boldtypeface), 4, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new TypefaceSpan(regulartypeface), 7, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        textExampleAmountTwo.setSpan(new StyleSpan(Typeface.NORMAL), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new StyleSpan(Typeface.BOLD), 4, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountTwo.setSpan(new StyleSpan(Typeface.NORMAL), 7, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // The offsets are the same as for the other sell and quantity third sentences,
                // here applied to sell_amount_qty.
                SpannableString textExampleAmountThree=new SpannableString(getResources().getString(R.string.sell_amount_qty));
                if(CurrentLang.equalsIgnoreCase("en")){
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        textExampleAmountThree.setSpan(new TypefaceSpan(regulartypeface), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new TypefaceSpan(boldtypeface), 7, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new TypefaceSpan(regulartypeface), 23, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new TypefaceSpan(boldtypeface), 28, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.NORMAL), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.BOLD), 7, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.NORMAL), 23, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.BOLD), 28, 46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }else {
                    // Non-English: bold 0–15, regular 17–29, bold 31–41, so the text needs at
                    // least 42 characters.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        textExampleAmountThree.setSpan(new TypefaceSpan(boldtypeface), 0, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new TypefaceSpan(regulartypeface), 17, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new TypefaceSpan(boldtypeface), 31, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.BOLD), 0, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.NORMAL), 17, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textExampleAmountThree.setSpan(new StyleSpan(Typeface.BOLD), 31, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // Last use of the three example views; nothing else in the class writes them.
                tvExampleOneRupee.setText(textExampleAmount);
                tvExampleTwoRupee.setText(textExampleAmountTwo);
                tvExampleThreeRupee.setText(textExampleAmountThree);
            }
        }catch (Exception e){
            // Any exception is printed and swallowed, such as a null marketOrderType, a string
            // shorter than its span ends, or a missing view. The caller in onCreateView carries on
            // and returns its view.
            e.printStackTrace();
        }
    }


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so imageClose has already been looked up when the listener is
        // attached.
        super.onActivityCreated(savedInstanceState);
        // The listener is given this fragment and the value 9 unchanged; what it does on a tap is
        // decided inside SwitchClickListener.
        imageClose.setOnClickListener(new SwitchClickListener(this, 9));
    }


    @Override
    public final void onAttach(Context context) {
        // onAttach runs before onCreate and onCreateView, which is why the context field is ready
        // for the font lookups.
        super.onAttach(context);

        // Kept in a field because showMarketOrderExamples reads it rather than calling
        // requireContext.
        this.context = context;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomSheetDialogFragment's superclass call returns a BottomSheetDialog, which makes the
        // cast hold for this class.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The show listener receives the value 2 unchanged; its effect lies in
        // BottomSheetShowListener.
        dialog.setOnShowListener(new BottomSheetShowListener(2));
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which happens after onCreate, so it is
        // placed here rather than in onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);

        // The language is read once per creation, so a language change takes effect only when a
        // new sheet is created.
        CurrentLang=AppUtils.getAppLanguage(requireActivity());
        final Bundle bundle = getArguments();
        // Without arguments, both type strings stay null and both flags stay false. onCreateView
        // then matches no branch and shows the inflated layout unchanged.
        if (bundle != null) {
            orderType = bundle.getString("orderType");
            marketOrderType = bundle.getString("marketOrderType");
            // Default false: a missing key means the buy texts and images are used.
            isSellSelected = bundle.getBoolean("isSellSelected", false);
            isDollarSelected = bundle.getBoolean("isDollarSelected", false);
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself; passing
        // the container still lets the layout parameters resolve.
        View view = inflater.inflate(R.layout.know_more_bottom_sheet_order, container, false);
        try {
            // Every lookup happens before any branch runs, because showMarketOrderExamples writes
            // these fields. Calling it before this block would dereference nulls.
            imageClose = view.findViewById(R.id.imageClose);

            constraintConditionalType = view.findViewById(R.id.constraint_conditional_type);
            constraintMarketType = view.findViewById(R.id.constraint_market_type);
            imageGraphOrderTypeMarket = view.findViewById(R.id.image_graph_order_type_market);
            txvTitleOrderTypeMarket = view.findViewById(R.id.txv_title_order_type_market);
            txvOrderTypeDescriptionMarket = view.findViewById(R.id.txv_order_type_description_market);
            tvExampleOneRupee = view.findViewById(R.id.tv_example_one_rupee);
            tvExampleTwoRupee = view.findViewById(R.id.tv_example_two_rupee);
            tvExampleThreeRupee = view.findViewById(R.id.tv_example_three_rupee);

            txvTitleOrderType = view.findViewById(R.id.txv_title_order_type);
            txvOrderTypeDescription = view.findViewById(R.id.txv_order_type_description);
            imageGraphOrderType = view.findViewById(R.id.image_graph_order_type);

            // The sell flag splits the texts into two parallel ladders with the same four
            // order-type checks. Each check guards against a null orderType before comparing.
            if (isSellSelected) {
                // Limit, stop and order_type_mit are compared with string resources, so orderType
                // must hold the current resources' text; matching ignores letter case.
                if (orderType != null && orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_limit))) {
                    txvTitleOrderType.setText(getResources().getString(R.string.know_more_sell_limit_title));
                    txvOrderTypeDescription.setText(getResources().getString(R.string.know_more_sell_limit_description));
                    imageGraphOrderType.setImageResource(R.drawable.ic_sell_limit_order_chart_representation);
                } else if (orderType != null && orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_stop))) {
                    txvTitleOrderType.setText(getResources().getString(R.string.know_more_sell_stop_title));
                    txvOrderTypeDescription.setText(getResources().getString(R.string.know_more_sell_stop_description));
                    imageGraphOrderType.setImageResource(R.drawable.ic_sell_stop_order_chart_representation);
                } else if (orderType != null && orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_mit))) {
                    txvTitleOrderType.setText(getResources().getString(R.string.know_more_sell_stop_limit_title));
                    txvOrderTypeDescription.setText(getResources().getString(R.string.know_more_sell_stop_limit_description));
                    imageGraphOrderType.setImageResource(R.drawable.ic_market_if_touched_sell);
                } else if (orderType != null && orderType.equalsIgnoreCase("Market")) {
                    showMarketOrderExamples();
                }
            } else {
                if (orderType != null && orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_limit))) {
                    txvTitleOrderType.setText(getResources().getString(R.string.know_more_buy_limit_title));
                    txvOrderTypeDescription.setText(getResources().getString(R.string.know_more_buy_limit_description));
                    imageGraphOrderType.setImageResource(R.drawable.ic_buy_limit_order_chart);
                } else if (orderType != null && orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_stop))) {
                    txvTitleOrderType.setText(getResources().getString(R.string.know_more_buy_stop_title));
                    txvOrderTypeDescription.setText(getResources().getString(R.string.know_more_buy_stop_description));
                    imageGraphOrderType.setImageResource(R.drawable.ic_buy_stop_order_chart_representation);
                } else if (orderType != null && orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_mit))) {
                    txvTitleOrderType.setText(getResources().getString(R.string.know_more_buy_stop_limit_title));
                    txvOrderTypeDescription.setText(getResources().getString(R.string.know_more_buy_stop_limit_description));
                    imageGraphOrderType.setImageResource(R.drawable.ic_market_if_touched_buy);
                } else if (orderType != null && orderType.equalsIgnoreCase("Market")) {
                    // Same entry point as the sell ladder. The buy or sell choice inside the
                    // market panel comes from marketOrderType, not from isSellSelected.
                    showMarketOrderExamples();
                }
            }
        } catch (Exception e) {
            // A failed lookup or string comparison is printed and swallowed, leaving any views not
            // yet filled with their layout defaults.
            e.printStackTrace();
        }
        // Returned even after an exception, so the sheet always has a view to show.
        return view;
    }
}
