/*
 * Turns the activity_new_set_time_in_force layout into one object whose fields point straight at
 * its views, so callers need not look views up by id themselves. The static inflate method
 * inflates the layout, looks up each required id in a fixed order, and either stops with a
 * NullPointerException naming the first id it cannot find or passes every view to the constructor.
 * The constructor only stores what it is given in final fields. The ScrollView root stays private
 * behind getRootView, and the nested overlay is held as a ProgressOverlayBinding rather than as a
 * plain view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Every field is final and set once in the constructor, so a binding keeps referring to the same
 * view objects for its whole life; views from a new inflation need a new binding made by calling
 * inflate again.
 */
public final class SetTimeInForceBinding {
    /**
     * Kept private and typed as ScrollView, so callers reach it only through getRootView and get
     * the ScrollView type there without casting.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CustomMaterialButton btnReviewOrder;

    @NonNull
    public final MaterialCardView cvGoodTillEffective;

    @NonNull
    public final MaterialCardView cvGoodTillNextMarketDay;

    @NonNull
    public final MaterialCardView cvLimitDate;

    @NonNull
    public final CardView cvOrderNotExecute;

    @NonNull
    public final CardView cvTradeDetails;

    @NonNull
    public final AppCompatImageView imgDatePicker;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivLiveMarket;

    @NonNull
    public final AppCompatImageView ivSymbol;

    @NonNull
    public final AppCompatTextView labelGoodDay;

    @NonNull
    public final AppCompatTextView labelGoodDayDate;

    @NonNull
    public final AppCompatTextView labelGoodTillEffective;

    @NonNull
    public final AppCompatTextView labelGoodTillEffectiveDate;

    @NonNull
    public final AppCompatTextView labelLimit;

    @NonNull
    public final AppCompatTextView labelLimitDate;

    @NonNull
    public final AppCompatTextView labelOrderNotExecute;

    @NonNull
    public final ConstraintLayout layoutMain;

    @NonNull
    public final ConstraintLayout layoutMainGoodTillEffective;

    @NonNull
    public final ConstraintLayout layoutMainGoodTillNextMarketDay;

    @NonNull
    public final ConstraintLayout layoutMainLimitDate;

    @NonNull
    public final ConstraintLayout layoutMainOrderNotExecute;

    @NonNull
    public final ConstraintLayout layoutOrderDetailsMain;

    /**
     * Unlike the other fields this is a binding, not a view: the overlay's own views are reached
     * through it, and it is built in inflate by wrapping the view found under
     * R.id.layoutProcessing.
     */
    @NonNull
    public final ProgressOverlayBinding layoutProcessing;

    @NonNull
    public final ConstraintLayout layoutTop;

    @NonNull
    public final AppCompatTextView tvSymbolDesc;

    @NonNull
    public final AppCompatTextView tvSymbolHighLowValue;

    @NonNull
    public final AppCompatTextView tvSymbolName;

    @NonNull
    public final AppCompatTextView tvSymbolValue;

    @NonNull
    public final AppCompatTextView tvTradesBuy;

    /**
     * Stores each argument exactly as given, with no checks; the NonNull annotations are not
     * enforced by this code at run time. Many parameters share a type (nine AppCompatTextView
     * labels and text views, seven ConstraintLayouts), so swapping two of them, say labelLimit and
     * labelLimitDate, still compiles and silently wires the wrong view to a field; the argument
     * order in inflate must match this list.
     */
    public SetTimeInForceBinding(@NonNull ScrollView rootView,
                                  @NonNull CustomMaterialButton btnReviewOrder,
                                  @NonNull MaterialCardView cvGoodTillEffective,
                                  @NonNull MaterialCardView cvGoodTillNextMarketDay,
                                  @NonNull MaterialCardView cvLimitDate,
                                  @NonNull CardView cvOrderNotExecute, @NonNull CardView cvTradeDetails,
                                  @NonNull AppCompatImageView imgDatePicker,
                                  @NonNull AppCompatImageView ivBack,
                                  @NonNull AppCompatImageView ivLiveMarket,
                                  @NonNull AppCompatImageView ivSymbol,
                                  @NonNull AppCompatTextView labelGoodDay,
                                  @NonNull AppCompatTextView labelGoodDayDate,
                                  @NonNull AppCompatTextView labelGoodTillEffective,
                                  @NonNull AppCompatTextView labelGoodTillEffectiveDate,
                                  @NonNull AppCompatTextView labelLimit,
                                  @NonNull AppCompatTextView labelLimitDate,
                                  @NonNull AppCompatTextView labelOrderNotExecute,
                                  @NonNull ConstraintLayout layoutMain,
                                  @NonNull ConstraintLayout layoutMainGoodTillEffective,
                                  @NonNull ConstraintLayout layoutMainGoodTillNextMarketDay,
                                  @NonNull ConstraintLayout layoutMainLimitDate,
                                  @NonNull ConstraintLayout layoutMainOrderNotExecute,
                                  @NonNull ConstraintLayout layoutOrderDetailsMain,
                                  @NonNull ProgressOverlayBinding layoutProcessing,
                                  @NonNull ConstraintLayout layoutTop,
                                  @NonNull AppCompatTextView tvSymbolDesc,
                                  @NonNull AppCompatTextView tvSymbolHighLowValue,
                                  @NonNull AppCompatTextView tvSymbolName,
                                  @NonNull AppCompatTextView tvSymbolValue,
                                  @NonNull AppCompatTextView tvTradesBuy) {
        this.rootView = rootView;
        this.btnReviewOrder = btnReviewOrder;
        this.cvGoodTillEffective = cvGoodTillEffective;
        this.cvGoodTillNextMarketDay = cvGoodTillNextMarketDay;
        this.cvLimitDate = cvLimitDate;
        this.cvOrderNotExecute = cvOrderNotExecute;
        this.cvTradeDetails = cvTradeDetails;
        this.imgDatePicker = imgDatePicker;
        this.ivBack = ivBack;
        this.ivLiveMarket = ivLiveMarket;
        this.ivSymbol = ivSymbol;
        this.labelGoodDay = labelGoodDay;
        this.labelGoodDayDate = labelGoodDayDate;
        this.labelGoodTillEffective = labelGoodTillEffective;
        this.labelGoodTillEffectiveDate = labelGoodTillEffectiveDate;
        this.labelLimit = labelLimit;
        this.labelLimitDate = labelLimitDate;
        this.labelOrderNotExecute = labelOrderNotExecute;
        this.layoutMain = layoutMain;
        this.layoutMainGoodTillEffective = layoutMainGoodTillEffective;
        this.layoutMainGoodTillNextMarketDay = layoutMainGoodTillNextMarketDay;
        this.layoutMainLimitDate = layoutMainLimitDate;
        this.layoutMainOrderNotExecute = layoutMainOrderNotExecute;
        this.layoutOrderDetailsMain = layoutOrderDetailsMain;
        this.layoutProcessing = layoutProcessing;
        this.layoutTop = layoutTop;
        this.tvSymbolDesc = tvSymbolDesc;
        this.tvSymbolHighLowValue = tvSymbolHighLowValue;
        this.tvSymbolName = tvSymbolName;
        this.tvSymbolValue = tvSymbolValue;
        this.tvTradesBuy = tvTradesBuy;
    }

    /**
     * Returns the same ScrollView on every call: the object inflate received from the inflater and
     * cast, not a copy.
     */
    @NonNull
    public final ScrollView getRootView() {
        return rootView;
    }

    /**
     * Succeeds only when every one of the thirty ids below yields a non-null view of the expected
     * class; there is no partial binding, so a layout that lacks any one of these views cannot be
     * bound at all.
     */
    @NonNull
    public static SetTimeInForceBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated tree is not attached to
        // anything, so whoever uses the binding must place getRootView into the window or a
        // parent.
        View rootView = inflater.inflate(R.layout.activity_new_set_time_in_force, null, false);
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup just failed; the error path below reads it for its message.
        int id;
        // Each null check breaks out of this block and falls through to the throw after it; on the
        // normal path the block ends with a return, so the code after it runs only when a view is
        // missing.
        missingId: {
            // The lookups run in the order of the fields, so when several views are missing the
            // error names the one that comes first here, not all of them.
            id = R.id.btnReviewOrder;
            // The cast is checked as soon as a non-null view is returned: if the view under this
            // id is some other class, a ClassCastException is thrown here instead of the
            // NullPointerException below.
            CustomMaterialButton btnReviewOrder = (CustomMaterialButton) b_2.findChildViewById(rootView, id);
            if (btnReviewOrder == null) {
                break missingId;
            }

            id = R.id.cvGoodTillEffective;
            MaterialCardView cvGoodTillEffective = (MaterialCardView) b_2.findChildViewById(rootView, id);
            if (cvGoodTillEffective == null) {
                break missingId;
            }

            id = R.id.cvGoodTillNextMarketDay;
            MaterialCardView cvGoodTillNextMarketDay = (MaterialCardView) b_2.findChildViewById(rootView, id);
            if (cvGoodTillNextMarketDay == null) {
                break missingId;
            }

            id = R.id.cvLimitDate;
            MaterialCardView cvLimitDate = (MaterialCardView) b_2.findChildViewById(rootView, id);
            if (cvLimitDate == null) {
                break missingId;
            }

            id = R.id.cvOrderNotExecute;
            CardView cvOrderNotExecute = (CardView) b_2.findChildViewById(rootView, id);
            if (cvOrderNotExecute == null) {
                break missingId;
            }

            id = R.id.cvTradeDetails;
            CardView cvTradeDetails = (CardView) b_2.findChildViewById(rootView, id);
            if (cvTradeDetails == null) {
                break missingId;
            }

            // The resource id is spelled img_date_picker while the field is imgDatePicker, so
            // searching the layout for the field name will not find this view.
            id = R.id.img_date_picker;
            AppCompatImageView imgDatePicker = (AppCompatImageView) b_2.findChildViewById(rootView, id);
            if (imgDatePicker == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = (AppCompatImageView) b_2.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivLiveMarket;
            AppCompatImageView ivLiveMarket = (AppCompatImageView) b_2.findChildViewById(rootView, id);
            if (ivLiveMarket == null) {
                break missingId;
            }

            id = R.id.ivSymbol;
            AppCompatImageView ivSymbol = (AppCompatImageView) b_2.findChildViewById(rootView, id);
            if (ivSymbol == null) {
                break missingId;
            }

            id = R.id.labelGoodDay;
            AppCompatTextView labelGoodDay = (AppCompatTextView) b_2.findChildViewById(rootView, id);
            if (labelGoodDay == null) {
                break missingId;
            }

            id = R.id.labelGoodDayDate;
            AppCompatTextView labelGoodDayDate = (AppCompatTextView) b_2.findChildViewById(rootView, id);
            if (labelGoodDayDate == null) {
                break missingId;
            }

            id = R.id.labelGoodTillEffective;
            AppCompatTextView labelGoodTillEffective = (AppCompatTextView) b_2.findChildViewById(rootView, id);
            if (labelGoodTillEffective == null) {
                break missingId;
            }

            id = R.id.labelGoodTillEffectiveDate;
            AppCompatTextView labelGoodTillEffectiveDate = (AppCompatTextView) b_2.findChildViewById(rootView, id);
            if (labelGoodTillEffectiveDate == null) {
                break missingId;
            }

            id = R.id.labelLimit;
            AppCompatTextView labelLimit = (AppCompatTextView) b_2.findChildViewById(rootView, id);
            if (labelLimit == null) {
                break missingId;
            }

            id = R.id.labelLimitDate;
            AppCompatTextView labelLimitDate = (AppCompatTextView) b_2.findChildViewById(rootView, id);
            if (labelLimitDate == null) {
                break missingId;
            }

            id = R.id.labelOrderNotExecute;
            AppCompatTextView labelOrderNotExecute = (AppCompatTextView) b_2.findChildViewById(rootView, id);
            if (labelOrderNotExecute == null) {
                break missingId;
            }

            id = R.id.layoutMain;
            ConstraintLayout layoutMain = (ConstraintLayout) b_2.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            id = R.id.layoutMainGoodTillEffective;
            ConstraintLayout layoutMainGoodTillEffective = (ConstraintLayout) b_2.findChildViewById(rootView, id);
            if (layoutMainGoodTillEffective == null) {
                break missingId;
            }

            id = R.id.layoutMainGoodTillNextMarketDay;
            ConstraintLayout layoutMainGoodTillNextMarketDay = (ConstraintLayout) b_2.findChildViewById(rootView, id);
            if (layoutMainGoodTillNextMarketDay == null) {
                break missingId;
            }

            id = R.id.layoutMainLimitDate;
            ConstraintLayout layoutMainLimitDate = (ConstraintLayout) b_2.findChildViewById(rootView, id);
            if (layoutMainLimitDate == null) {
                break missingId;
            }

            id = R.id.layoutMainOrderNotExecute;
            ConstraintLayout layoutMainOrderNotExecute = (ConstraintLayout) b_2.findChildViewById(rootView, id);
            if (layoutMainOrderNotExecute == null) {
                break missingId;
            }

            id = R.id.layoutOrderDetailsMain;
            ConstraintLayout layoutOrderDetailsMain = (ConstraintLayout) b_2.findChildViewById(rootView, id);
            if (layoutOrderDetailsMain == null) {
                break missingId;
            }

            id = R.id.layoutProcessing;
            // Left uncast as a plain View because it is handed to ProgressOverlayBinding.bind
            // rather than stored directly.
            View layoutProcessing = b_2.findChildViewById(rootView, id);
            if (layoutProcessing == null) {
                break missingId;
            }
            // This runs before the last five lookups; if one of those fails, the overlay binding
            // made here is simply dropped along with the other local views.
            ProgressOverlayBinding binding_layoutProcessing = ProgressOverlayBinding.bind(layoutProcessing);

            id = R.id.layoutTop;
            ConstraintLayout layoutTop = (ConstraintLayout) b_2.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.tvSymbolDesc;
            AppCompatTextView tvSymbolDesc = (AppCompatTextView) b_2.findChildViewById(rootView, id);
            if (tvSymbolDesc == null) {
                break missingId;
            }

            id = R.id.tvSymbolHighLowValue;
            AppCompatTextView tvSymbolHighLowValue = (AppCompatTextView) b_2.findChildViewById(rootView, id);
            if (tvSymbolHighLowValue == null) {
                break missingId;
            }

            id = R.id.tvSymbolName;
            AppCompatTextView tvSymbolName = (AppCompatTextView) b_2.findChildViewById(rootView, id);
            if (tvSymbolName == null) {
                break missingId;
            }

            id = R.id.tvSymbolValue;
            AppCompatTextView tvSymbolValue = (AppCompatTextView) b_2.findChildViewById(rootView, id);
            if (tvSymbolValue == null) {
                break missingId;
            }

            id = R.id.tvTradesBuy;
            AppCompatTextView tvTradesBuy = (AppCompatTextView) b_2.findChildViewById(rootView, id);
            if (tvTradesBuy == null) {
                break missingId;
            }

            // The root is cast to ScrollView only now, after every lookup has passed; if the
            // layout's top element were another class this line would throw ClassCastException.
            // Arguments follow the constructor's parameter order exactly, with
            // binding_layoutProcessing in the slot for layoutProcessing.
            return new SetTimeInForceBinding((ScrollView) rootView, btnReviewOrder,
                    cvGoodTillEffective, cvGoodTillNextMarketDay, cvLimitDate, cvOrderNotExecute,
                    cvTradeDetails, imgDatePicker, ivBack, ivLiveMarket, ivSymbol, labelGoodDay,
                    labelGoodDayDate, labelGoodTillEffective, labelGoodTillEffectiveDate,
                    labelLimit, labelLimitDate, labelOrderNotExecute, layoutMain,
                    layoutMainGoodTillEffective, layoutMainGoodTillNextMarketDay,
                    layoutMainLimitDate, layoutMainOrderNotExecute, layoutOrderDetailsMain,
                    binding_layoutProcessing, layoutTop, tvSymbolDesc, tvSymbolHighLowValue,
                    tvSymbolName, tvSymbolValue, tvTradesBuy);
        }
        // Worked case: if the lookup for cvLimitDate returned null, id still holds
        // R.id.cvLimitDate, and getResourceName gives its full name in package:type/entry form,
        // ending in id/cvLimitDate. If the id itself were unknown to these resources,
        // getResourceName would throw Resources.NotFoundException before the message below is
        // built.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so callers of inflate never
        // get a binding with an absent field; the message is the fixed prefix followed by the
        // resource name found above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
