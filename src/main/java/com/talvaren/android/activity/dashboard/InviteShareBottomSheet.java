/*
 * Shows one cashback trade invite as a full-height bottom sheet and lets the user share an invite
 * link or open an explanation sheet. onAttach keeps the context and onCreate reads the serialized
 * CashbackInviteResponse and ids from the arguments. onCreateView inflates the layout, checks each
 * required child view to build the TradeCompleteBinding, then calls bindInviteDetails to fill the
 * status line, icon, symbol labels and the share and decline handlers. onCreateDialog installs
 * BottomSheetExpander(0) so the sheet opens expanded, and onActivityCreated wires the close icon
 * once the binding exists. The order matters: omsOrderTrackerResponse and context must be set
 * before onCreateView runs bindInviteDetails.
 */
package com.talvaren.android.activity.dashboard;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;
import androidx.fragment.app.DialogFragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.ClickDispatcher2;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.cashback.CashbackInviteResponse;
import compat.ColorUtils;
import app.model.ApiResponse;
import app.binding.TradeCompleteBinding;

public class InviteShareBottomSheet extends BottomSheetDialogFragment {
    /**
     * Set in onAttach, before onCreateView, and used by bindInviteDetails for Glide and the
     * placeholder drawable.
     */
    public Context context;
    /**
     * Built in onCreateView and null before it; every view access in bindInviteDetails and
     * onActivityCreated goes through it.
     */
    private TradeCompleteBinding binding;
    private RestRepository repository;

    /**
     * Replaced in onCreate by the "id" argument; Bundle.getString returns null for a missing key,
     * so this can become null rather than staying "".
     */
    private String getPortfolioId = "";
    public static Intent dynamicLink;
    public static Intent latestDeepLink;
    /**
     * Filled by bindInviteDetails with the formatted gap between the two invite times; if parsing
     * fails it stays "", and the "expires" line then ends with a bare space.
     */
    String finalCalculation = "";
    private boolean isDeclined = false;

    /**
     * Comes from the "data" argument in onCreate; when there are no arguments it stays null, so
     * the first access in bindInviteDetails throws, is caught there, and the views keep their
     * inflated defaults.
     */
    CashbackInviteResponse omsOrderTrackerResponse;
    String tracker_uuid = "";
    String type = "";
    /**
     * A single instance reused for every decline tap; the isAdded check in showRewardsBottomSheet
     * keeps it from being shown twice at once.
     */
    private FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Opens the shared explanation sheet in its "how_does_this_invites" view, passing the reward
     * description and the current status line as "expiryTime".
     */
    public final void showRewardsBottomSheet(String rewardsDescription, String finalCalculations) {
        // Check if the bottomSheetFragment is already showing
        if (bottomSheetFragment.isAdded()) {
            return; // Exit the method to prevent showing multiple bottom sheets
        }

        bottomSheetFragment.setCancelable(true);

        // Show the bottom sheet
        if (getActivity()!=null) {
            // When the fragment is detached from its activity, nothing is shown, but the arguments
            // below are still set on the reused instance.
            bottomSheetFragment.show(getActivity().getSupportFragmentManager(), bottomSheetFragment.getTag());

        }

        // Set any initial arguments or data
        Bundle bundle = new Bundle();
        bundle.putString("viewType", "how_does_this_invites");
        bundle.putString("rewardsLongDescription", rewardsDescription);
        bundle.putString("expiryTime", finalCalculations);

        // show() commits its transaction asynchronously, so arguments set right after it are in
        // place when the sheet is created on a later main-loop pass.
        bottomSheetFragment.setArguments(bundle); // Set the arguments for the bottom sheet
    }

    /**
     * Any exception in here, such as a null data object, a null association or an empty instrument
     * list, is caught at the end, so every view assignment after the failing step is skipped.
     */
    public final void bindInviteDetails() {
        try {
            // Both formatted strings are parsed back with the "yyyy-MM-dd HH:mm:ss" pattern, so
            // these helpers must produce that layout or the inner ParseException path is taken.
            String startDateTime = AppUtils.formatDateTimeIst(omsOrderTrackerResponse.getData().getCreatedAt());
            String endDateTime = AppUtils.formatDateTimeStrict(omsOrderTrackerResponse.getData().getExpiresAt());

            // Parse the date-time strings
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            try {
                // The parsed expiry goes into startDate and the creation time into endDate, so
                // formatTimeDifference receives (expiry, created) in that order.
                Date startDate = inputFormat.parse(endDateTime);
                Date endDate = inputFormat.parse(startDateTime);
                finalCalculation = AppUtils.formatTimeDifference(startDate, endDate);
            } catch (ParseException e) {
                // Only ParseException is caught here; finalCalculation keeps its previous value
                // and the status logic below still runs.
                e.printStackTrace();
            }
            // Expiry is checked first and wins over any association status; only an unexpired
            // invite reaches the status checks.
            if (omsOrderTrackerResponse.getData().isExpired()){
                binding.tvTimeValidity.setText(getString(R.string.invite_expired));
                binding.tvTimeValidity.setTextColor(getResources().getColor(R.color.text_EA3636));
                binding.btnShare.setVisibility(View.GONE);
                binding.tvDecline.setVisibility(View.GONE);
            } else {
                // This unbraced if guards the whole accepted/declined/other chain, so a null
                // status leaves the status line, share button and decline link as inflated; the
                // case-insensitive compare means "ACCEPTED" also matches.
                if (omsOrderTrackerResponse.getData().getAssociation().getStatus()!=null)
                if (omsOrderTrackerResponse.getData().getAssociation().getStatus().equalsIgnoreCase("accepted")){
                    binding.btnShare.setVisibility(View.GONE);
                    binding.tvDecline.setVisibility(View.GONE);
                    binding.tvTimeValidity.setText(getString(R.string.you_used_this_invite_to_buy));
                    binding.tvTimeValidity.setTextColor(getResources().getColor(R.color.text_00B871));
                } else if (omsOrderTrackerResponse.getData().getAssociation().getStatus().equalsIgnoreCase("declined")){
                    binding.btnShare.setVisibility(View.GONE);
                    binding.tvDecline.setVisibility(View.GONE);
                    binding.tvTimeValidity.setText(getString(R.string.you_declined_this_invite));
                    binding.tvTimeValidity.setTextColor(getResources().getColor(R.color.red));
                }else {
                    // Any non-null status other than accepted or declined, for example "pending",
                    // keeps both actions available and shows the time left.
                    binding.btnShare.setVisibility(View.VISIBLE);
                    binding.tvDecline.setVisibility(View.VISIBLE);
                    // The line is the invite_expires string, a space, then finalCalculation as
                    // computed above.
                    binding.tvTimeValidity.setText(getResources().getText(R.string.invite_expires)+" "+finalCalculation);
                    binding.tvTimeValidity.setTextColor(getResources().getColor(R.color.text_00B871));

                }
            }
            // get(0) on an empty instrument list throws here, which skips the icon, the symbol
            // labels and both click handlers; the launcher icon shows while the first instrument's
            // image loads.
            Glide.with(context).load(omsOrderTrackerResponse.getData().getInstruments().get(0).getUrl())
                    .placeholder(ColorUtils.getDrawable(context, R.mipmap.ic_launcher1))
                    .dontAnimate()
                    .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            // The request itself puts the image into the ImageView
                            return false;
                        }

                        // Returning false leaves the failure to Glide's default handling, so the
                        // ImageView keeps the placeholder when no error drawable is set.
                        @Override
                        public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(binding.ivCompanyIcon);


            // The first instrument's id and name fill the two symbol labels; later instruments are
            // never shown.
            binding.tvSymbolName.setText(omsOrderTrackerResponse.getData().getInstruments().get(0).getId());
            binding.tvSymbolDesc.setText(omsOrderTrackerResponse.getData().getInstruments().get(0).getName());
            binding.tvDecline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isDeclined = true;
                    // Opens the explanation sheet and sends no decline request here. A missing
                    // reward, details or content gives "" as the description.
                    String rewardsDescription = (omsOrderTrackerResponse.getData().getReward() != null &&
                            omsOrderTrackerResponse.getData().getReward().getDetails() != null &&
                            omsOrderTrackerResponse.getData().getReward().getDetails().getContent() != null)
                            ? omsOrderTrackerResponse.getData().getReward().getDetails().getContent().getLongDescription()
                            : "";
                    // The status line as set above is what the explanation sheet receives as
                    // expiryTime, so an expired or declined invite passes that text instead of the
                    // time left.
                    String finalCalculations =  binding.tvTimeValidity.getText().toString();
                    showRewardsBottomSheet(rewardsDescription,finalCalculations);
                }
            });
            binding.btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        b_2.logTradeInviteCardShareClick("TradesOrderPlaced", omsOrderTrackerResponse.getData().getInstruments().get(0).getName());
                        // The user config supplies the referral code for the invite link; a null
                        // response only removes the link from the text below.
                        ApiResponse apiResponse = ApplicationData.instance.getUserConfigResponse();
                        Intent share = new Intent();


                        share.setAction(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_SUBJECT, "Invest App");

                        // The reward content's shareText is the message body; a null anywhere
                        // along the chain or an empty text gives "".
                        String shareBodyText = (
                                omsOrderTrackerResponse.getData().getReward() != null &&
                                        omsOrderTrackerResponse.getData().getReward().getDetails() != null &&
                                        omsOrderTrackerResponse.getData().getReward().getDetails().getContent() != null &&
                                        omsOrderTrackerResponse.getData().getReward().getDetails().getContent().getShareText() != null &&
                                        !omsOrderTrackerResponse.getData().getReward().getDetails().getContent().getShareText().isEmpty()
                        )
                                ? omsOrderTrackerResponse.getData().getReward().getDetails().getContent().getShareText()
                                : "";

                        // The {{invite_link}} placeholder becomes a link with tracking_id and
                        // referral_code; with tracker uuid "abc" and referral code "XY12" the
                        // query ends "tracking_id=abc&referral_code=XY12", and if any part is
                        // missing the placeholder is replaced with "".
                        shareBodyText = shareBodyText.replace(
                                "{{invite_link}}",
                                (omsOrderTrackerResponse.getData().getTrackerUuid() != null &&
                                        apiResponse != null &&
                                        apiResponse.getData() != null &&
                                        apiResponse.getData().getReferralCode() != null &&
                                        apiResponse.getData().getReferralCode().getReferralCode() != null)
                                        ? "https://link.invest-app.example/fraction?tracking_id=" + omsOrderTrackerResponse.getData().getTrackerUuid() + "&referral_code=" + apiResponse.getData().getReferralCode().getReferralCode()
                                        : ""
                        );

                        // A non-empty tracker uuid is required to open the chooser; otherwise the
                        // built text is discarded and only a toast appears.
                        if (omsOrderTrackerResponse.getData().getTrackerUuid() != null && !omsOrderTrackerResponse.getData().getTrackerUuid().isEmpty()) {
                            share.putExtra(Intent.EXTRA_TEXT, shareBodyText);

                            startActivity(Intent.createChooser(share, "choose one"));
                        } else {
                            Toast.makeText(
                                    getActivity(),
                                    getString(R.string.something_wrong),
                                    Toast.LENGTH_SHORT
                            ).show();
                        }
                    } catch (Exception e) {
                        // Any exception in the normal path falls back to sharing just the bare
                        // link with referral_code=0, without the reward text.
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_SUBJECT, "Invest App");
                        if (omsOrderTrackerResponse.getData().getTrackerUuid() != null && !omsOrderTrackerResponse.getData().getTrackerUuid().isEmpty()) {
                            share.putExtra(Intent.EXTRA_TEXT, "https://link.invest-app.example/fraction?tracking_id="+omsOrderTrackerResponse.getData().getTrackerUuid()+"&referral_code=0");

                            startActivity(Intent.createChooser(share, "choose one"));
                        }else {
                            Toast.makeText(
                                    getActivity(),
                                    getString(R.string.something_wrong),
                                    Toast.LENGTH_SHORT
                            ).show();
                        }
                    }

                }
            });
            Objects.toString(Calendar.getInstance().getTime());


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * The close icon is wired here, after onCreateView has built the binding; a null binding is
     * caught and printed instead of crashing.
     */
    @Override
    public void onActivityCreated(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            binding.imageClose.setOnClickListener(new ClickDispatcher2(this, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs before onCreate and onCreateView, so context is ready when bindInviteDetails first uses
     * it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }



    @NonNull
    @org.jetbrains.annotations.NotNull
    @Override
    public Dialog onCreateDialog(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Mode 0 routes each show of this dialog to expandToFullHeight below.
        dialog.setOnShowListener(new BottomSheetExpander(0));

        return dialog;
    }

    // Expands the shown bottom sheet to the full screen height.
    public static void expandToFullHeight(DialogInterface dialogInterface) {
        // A failure here, for example a dialog of another type or no design_bottom_sheet child, is
        // caught and printed, and the sheet keeps its default peek and state.
        try {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;

            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            // Using the full display height as the peek, for example 2400 px, means the collapsed
            // and expanded states are both full height, so the sheet does not rest half-open.
            int peekHeight = displayMetrics.heightPixels;

            behavior.setPeekHeight(peekHeight);

            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created in onCreateDialog; onCreate is early
        // enough for that.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        try {
            repository = RestRepository.getInstance();

            Bundle bundle = getArguments();
            if (bundle != null) {
                // A "data" value of another serializable type throws ClassCastException, which the
                // catch below prints, leaving the response null and the remaining ids unread.
                omsOrderTrackerResponse = getArguments() != null ? (CashbackInviteResponse) getArguments().getSerializable("data") : null;
                getPortfolioId = bundle.getString("id");
                tracker_uuid = bundle.getString("tracker_uuid");
                type = bundle.getString("type");
            }

            Gson gson = new Gson();
            Objects.toString(gson.toJsonTree(omsOrderTrackerResponse));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each required child is looked up in turn, and the first missing one stops the chain, so the
     * code falls through to the throw at the end.
     */
    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_share_invite_popup_bottom_sheet_dialog, container, false);
        // id is reassigned before each lookup, so after a failed check it still names the view
        // that was missing.
        int id = R.id.btnShare;
        {
            CustomMaterialButton btnShare = (CustomMaterialButton) b_2.findChildViewById(view, id);
            if (btnShare != null) {
                id = R.id.clTradeDetails;
                ConstraintLayout clTradeDetails = (ConstraintLayout) b_2.findChildViewById(view, id);
                if (clTradeDetails != null) {
                    id = R.id.complete_layout;
                    ConstraintLayout completeLayout = (ConstraintLayout) b_2.findChildViewById(view, id);
                    if (completeLayout != null) {
                        id = R.id.cv_img;
                        MaterialCardView cvImg = (MaterialCardView) b_2.findChildViewById(view, id);
                        if (cvImg != null) {
                            id = R.id.cvInviteDetails;
                            CardView cvInviteDetails = (CardView) b_2.findChildViewById(view, id);
                            if (cvInviteDetails != null) {
                                id = R.id.imageClose;
                                ImageView imageClose = (ImageView) b_2.findChildViewById(view, id);
                                if (imageClose != null) {
                                    id = R.id.ivCompanyIcon;
                                    AppCompatImageView ivCompanyIcon = (AppCompatImageView) b_2.findChildViewById(view, id);
                                    if (ivCompanyIcon != null) {
                                        id = R.id.layoutMain;
                                        ConstraintLayout layoutMain = (ConstraintLayout) b_2.findChildViewById(view, id);
                                        if (layoutMain != null) {
                                            id = R.id.linearClose;
                                            LinearLayout linearClose = (LinearLayout) b_2.findChildViewById(view, id);
                                            if (linearClose != null) {
                                                id = R.id.tvDecline;
                                                AppCompatTextView tvDecline = (AppCompatTextView) b_2.findChildViewById(view, id);
                                                if (tvDecline != null) {
                                                    id = R.id.tvGetUpTo;
                                                    AppCompatTextView tvGetUpTo = (AppCompatTextView) b_2.findChildViewById(view, id);
                                                    if (tvGetUpTo != null) {
                                                        id = R.id.tvGetUpToDesc;
                                                        AppCompatTextView tvGetUpToDesc = (AppCompatTextView) b_2.findChildViewById(view, id);
                                                        if (tvGetUpToDesc != null) {
                                                            id = R.id.tvHaveYouSentInviteValue;
                                                            AppCompatTextView tvHaveYouSentInviteValue = (AppCompatTextView) b_2.findChildViewById(view, id);
                                                            if (tvHaveYouSentInviteValue != null) {
                                                                id = R.id.tvSuggestedBuy;
                                                                AppCompatTextView tvSuggestedBuy = (AppCompatTextView) b_2.findChildViewById(view, id);
                                                                if (tvSuggestedBuy != null) {
                                                                    id = R.id.tvSymbolDesc;
                                                                    AppCompatTextView tvSymbolDesc = (AppCompatTextView) b_2.findChildViewById(view, id);
                                                                    if (tvSymbolDesc != null) {
                                                                        id = R.id.tvSymbolName;
                                                                        AppCompatTextView tvSymbolName = (AppCompatTextView) b_2.findChildViewById(view, id);
                                                                        if (tvSymbolName != null) {
                                                                            id = R.id.tvTimeValidity;
                                                                            AppCompatTextView tvTimeValidity = (AppCompatTextView) b_2.findChildViewById(view, id);
                                                                            if (tvTimeValidity != null) {
                                                                                // The cast requires the layout's root to be a
                                                                                // ConstraintLayout; otherwise a ClassCastException
                                                                                // is thrown here.
                                                                                binding = new TradeCompleteBinding((ConstraintLayout) view, btnShare, clTradeDetails, completeLayout, cvImg, cvInviteDetails, imageClose, ivCompanyIcon, layoutMain, linearClose, tvDecline, tvGetUpTo, tvGetUpToDesc, tvHaveYouSentInviteValue, tvSuggestedBuy, tvSymbolDesc, tvSymbolName, tvTimeValidity);
                                                                                try {
                                                                                    // bindInviteDetails already catches internally; this
                                                                                    // outer catch covers anything that escapes it, so
                                                                                    // the root view is still returned.
                                                                                    bindInviteDetails();
                                                                                } catch (Exception e){
                                                                                    e.printStackTrace();
                                                                                }
                                                                                return binding.getRootView();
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
        }

        // If tvDecline were missing, id would be R.id.tvDecline and the message would end with its
        // full "package:id/tvDecline" resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
