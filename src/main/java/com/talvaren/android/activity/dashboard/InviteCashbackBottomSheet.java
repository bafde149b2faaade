/*
 * Shows a received trade invite in a full-height bottom sheet and lets the user accept or decline
 * it. onCreate reads the invite response, portfolio id, tracker id, invite type and a finish-host
 * flag from the fragment arguments. onCreateView checks every required view, builds the binding
 * and calls bindInviteDetails, which fills the card from the response and wires the decline and
 * buy actions. Declining sends the tracker id with the status "declined" through RestRepository,
 * with this sheet as the ApiCallback, and a non-null error object closes the sheet. When the sheet
 * is destroyed, the host activity may be finished too.
 */
package com.talvaren.android.activity.dashboard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import androidx.fragment.app.DialogFragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.ClickDispatcher;
import com.talvaren.android.activity.byo.BuyOrderByoBasketActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import app.invite2.InviteResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import app.binding.TradeInviteBinding;

import compat.ColorUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public class InviteCashbackBottomSheet extends BottomSheetDialogFragment implements ApiCallback {
    /**
     * Static, so a single value is shared by every instance. DialogShowListener reads it in mode
     * 0.
     */
    public static Intent dynamicLink;
    /**
     * Also static and shared across all instances.
     */
    public static Intent latestDeepLink;
    private TradeInviteBinding binding;
    /**
     * Invite data taken from the "data" argument in onCreate. It stays null without arguments;
     * then bindInviteDetails fails on its first access, the failure is printed, and the card is
     * left as inflated.
     */
    InviteResponse cashbackPopupResponse;
    public Context context;
    /**
     * Portfolio id from the "id" argument, sent as portfolioID to the basket buy screen. It starts
     * empty but becomes null if the arguments lack that key.
     */
    private String getPortfolioId = "";
    /**
     * Text for the span between the invite's creation and expiry, filled by bindInviteDetails. It
     * is shown upper-cased on the validity label and passed to the single-instrument buy screen,
     * and it stays empty if either timestamp fails to parse.
     */
    String finalCalculation = "";
    /**
     * Set to true when the decline link is tapped, just before the decline request is sent.
     */
    private boolean isDeclined = false;
    private RestRepository repository;
    /**
     * Invite tracker id from the arguments. It fills the decline request and is passed to both buy
     * screens.
     */
    String tracker_uuid = "";
    /**
     * Invite type from the arguments. "Normal", in any letter case, picks the single-instrument
     * buy flow, and every other value opens the basket flow.
     */
    String type = "";
    /**
     * When true, onDestroy also finishes the host activity. Read from the "needActivityDestroyed"
     * argument, with false as the default.
     */
    private boolean needActivityDestroyed = false;

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    /**
     * Fills the card from cashbackPopupResponse and wires the decline and buy actions. The whole
     * body sits in one try, so a null or missing field stops binding at that point and leaves the
     * remaining views as inflated, possibly without click listeners. It reads binding, so it must
     * run only after onCreateView has built it.
     */
    public final void bindInviteDetails() {
        try {
            // Both timestamps are reformatted by AppUtils and then parsed back with the yyyy-MM-dd
            // HH:mm:ss pattern, so that pattern must match what the formatters emit. A mismatch
            // leaves finalCalculation empty without stopping the binding.
            String formattedReferredTimeZone = AppUtils.formatDateTimeIst(this.cashbackPopupResponse.getData().getExpiresAt());
            String formatDateTimeStrict = AppUtils.formatDateTimeStrict(this.cashbackPopupResponse.getData().getCreatedAt());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            try {
                // The difference is taken between the creation and expiry instants, not from the
                // current time.
                this.finalCalculation = AppUtils.formatTimeDifference(simpleDateFormat.parse(formatDateTimeStrict), simpleDateFormat.parse(formattedReferredTimeZone));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Expiry wins over status: an expired invite hides both actions whatever its
            // association says. Otherwise "accepted" and "declined" hide them with a matching
            // message, and any other non-null status shows them with the validity text. A null
            // status leaves the buttons and label as inflated.
            if (this.cashbackPopupResponse.getData().isExpired()) {
                this.binding.tvTimeValidity.setText(getString(R.string.invite_expired));
                this.binding.tvTimeValidity.setTextColor(getResources().getColor(R.color.text_EA3636));
                this.binding.btnUseToBuy.setVisibility(View.GONE);
                this.binding.tvDecline.setVisibility(View.GONE);
            } else if (this.cashbackPopupResponse.getData().getAssociation().getStatus() != null) {
                if (this.cashbackPopupResponse.getData().getAssociation().getStatus().equalsIgnoreCase("accepted")) {
                    this.binding.btnUseToBuy.setVisibility(View.GONE);
                    this.binding.tvDecline.setVisibility(View.GONE);
                    this.binding.tvTimeValidity.setText(getString(R.string.you_used_this_invite_to_buy));
                    this.binding.tvTimeValidity.setTextColor(getResources().getColor(R.color.text_00B871));
                } else if (this.cashbackPopupResponse.getData().getAssociation().getStatus().equalsIgnoreCase("declined")) {
                    this.binding.btnUseToBuy.setVisibility(View.GONE);
                    this.binding.tvDecline.setVisibility(View.GONE);
                    this.binding.tvTimeValidity.setText(getString(R.string.you_declined_this_invite));
                    this.binding.tvTimeValidity.setTextColor(getResources().getColor(R.color.red));
                } else {
                    this.binding.btnUseToBuy.setVisibility(View.VISIBLE);
                    this.binding.tvDecline.setVisibility(View.VISIBLE);
                    // The resource text is joined by a space to the upper-cased span, so a span of
                    // "2h 5m" appears as "2H 5M" after it.
                    this.binding.tvTimeValidity.setText(((Object) getResources().getText(R.string.invite_expires_caps)) + " " + this.finalCalculation.toUpperCase());
                    this.binding.tvTimeValidity.setTextColor(getResources().getColor(R.color.text_00B871));
                }
            }
            // The amount is a fixed literal that matches the 99.0 passed to the buy screen below,
            // not a value read from the response.
            this.binding.tvHaveYouSentInviteValue.setText(getResources().getString(R.string.rupee_symbol) + "99.00");
            this.binding.tvHaveYouSentInvite.setText(this.cashbackPopupResponse.getData().getInviterUserData().getName() + " " + getResources().getString(R.string.has_sent_you_an));
            ((RequestBuilder) Glide.with(this.binding.getRoot().getContext()).load(this.cashbackPopupResponse.getData().getInstruments().get(0).getUrl()).placeholder(ColorUtils.getDrawable(this.binding.getRoot().getContext(), R.drawable.ic_symbol_default))).into(this.binding.ivCompanyIcon);
            this.binding.tvSymbolName.setText(this.cashbackPopupResponse.getData().getInstruments().get(0).getId());
            this.binding.tvSymbolDesc.setText(this.cashbackPopupResponse.getData().getInstruments().get(0).getName());
            // Tapping decline only marks the invite and sends the request. The sheet is closed
            // later, only if onError2 receives a non-null object.
            this.binding.tvDecline.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    InviteCashbackBottomSheet.this.isDeclined = true;
                    InviteCashbackBottomSheet.this.declineInvite();
                }
            });
            this.binding.btnUseToBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Normal invites open the buy screen only when user config data exists and
                    // onboarding is complete. Otherwise the tap does nothing and the sheet stays
                    // open.
                    if (InviteCashbackBottomSheet.this.type.equalsIgnoreCase("Normal")) {
                        if (ApplicationData.instance.getUserConfigResponse().getData() != null && AppUtils.checkOnboardingComplete(InviteCashbackBottomSheet.this.getActivity())) {
                            InviteCashbackBottomSheet.this.dismiss();
                            // The buy screen gets the first instrument's id, name, icon URL,
                            // appreciate id and streaming RIC, a fixed amount of 99.0, the first
                            // two supported RIC entries, the tracker id, the inviter's name and
                            // the validity text. The instrument must therefore carry at least two
                            // supported RIC entries.
                            ProOrderLauncher.openBuyActivityForInvite(InviteCashbackBottomSheet.this.getActivity(), InviteCashbackBottomSheet.this.cashbackPopupResponse.getData().getInstruments().get(0).getId(), InviteCashbackBottomSheet.this.cashbackPopupResponse.getData().getInstruments().get(0).getName(), 99.0d, InviteCashbackBottomSheet.this.cashbackPopupResponse.getData().getInstruments().get(0).getUrl(), InviteCashbackBottomSheet.this.cashbackPopupResponse.getData().getInstruments().get(0).getSupportedRicList().get(0), InviteCashbackBottomSheet.this.cashbackPopupResponse.getData().getInstruments().get(0).getAppreciateId(), "", InviteCashbackBottomSheet.this.cashbackPopupResponse.getData().getInstruments().get(0).getSupportedRicList().get(1), InviteCashbackBottomSheet.this.tracker_uuid, InviteCashbackBottomSheet.this.cashbackPopupResponse.getData().getInviterUserData().getName(), InviteCashbackBottomSheet.this.finalCalculation, InviteCashbackBottomSheet.this.cashbackPopupResponse.getData().getInstruments().get(0).getStreamingRic());
                        }
                    } else {
                        // Every other type opens the basket buy activity with the portfolio id,
                        // the tracker id and fixed markers for source, layout and received invite,
                        // then closes the sheet.
                        Intent intent = new Intent(InviteCashbackBottomSheet.this.getActivity(), BuyOrderByoBasketActivity.class);
                        intent.putExtra("portfolioID", InviteCashbackBottomSheet.this.getPortfolioId);
                        intent.putExtra("fromByo", "InviteCardByo");
                        intent.putExtra("tracker_uuid", InviteCashbackBottomSheet.this.tracker_uuid);
                        intent.putExtra("layout", "BYO");
                        intent.putExtra("invitesRec", "yes");
                        InviteCashbackBottomSheet.this.startActivity(intent);
                        InviteCashbackBottomSheet.this.dismiss();
                    }
                }
            });
            Objects.toString(Calendar.getInstance().getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reports the invite as declined to the server.
    public final void declineInvite() {
        try {
            RestRepository restRepository = this.repository;
            // The repository stays null if onCreate failed before fetching it, and in that case
            // nothing is sent.
            if (restRepository != null) {
                String trackerUuid = this.tracker_uuid;
                // The endpoint string is passed with its placeholder unfilled. The tracker id, the
                // current access token and the status "declined" go to updateInviteAssociation,
                // and the outcome comes back to this sheet through onComplete or onError2.
                restRepository.executeRequest("user-social-invite/v2/user-invite-tracker/{tracker_uuid}/association/", this, restRepository.apiInterfaceCashbackInvites.updateInviteAssociation(trackerUuid, ApplicationData.instance.getAccessToken(), "declined"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        try {
            // This runs after onCreateView, so binding is already set. Clicks on the close icon go
            // to a ClickDispatcher built with this sheet and code 3.
            this.binding.imageClose.setOnClickListener(new ClickDispatcher(this, 3));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String message, String apiType) {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        // Mode 0 expands the sheet to the full display height as soon as the dialog appears,
        // printing any failure instead of throwing.
        bottomSheetDialog.setOnShowListener(new DialogShowListener(0));
        return bottomSheetDialog;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The style has to be set here, before onCreateDialog creates the dialog, for MyDialog to
        // take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        try {
            this.repository = RestRepository.getInstance();
            // Without arguments every field keeps its initial value and cashbackPopupResponse
            // stays null.
            Bundle arguments = getArguments();
            if (arguments != null) {
                this.cashbackPopupResponse = (InviteResponse) arguments.getSerializable("data");
                this.getPortfolioId = arguments.getString("id");
                this.tracker_uuid = arguments.getString("tracker_uuid");
                this.type = arguments.getString("type");
                this.needActivityDestroyed = arguments.getBoolean("needActivityDestroyed", false);
            }
            Objects.toString(new Gson().toJsonTree(this.cashbackPopupResponse));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching it to the parent, because the dialog hosts the returned root.
        View inflate = layoutInflater.inflate(R.layout.fragment_new_invite_popup_bottom_sheet_dialog, viewGroup, false);
        // i always holds the id being looked up, so the exception at the end can name the first
        // view that came back null.
        int i = R.id.btnUseToBuy;
        // Each of the eighteen required views is looked up and null-checked in turn. The binding
        // is built only when all of them are present.
        CustomMaterialButton customMaterialButton = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.btnUseToBuy);
        if (customMaterialButton != null) {
            i = R.id.clTradeDetails;
            ConstraintLayout constraintLayout = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.clTradeDetails);
            if (constraintLayout != null) {
                i = R.id.complete_layout;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.complete_layout);
                if (constraintLayout2 != null) {
                    i = R.id.cvInviteDetails;
                    CardView cardView = (CardView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.cvInviteDetails);
                    if (cardView != null) {
                        i = R.id.imageClose;
                        ImageView imageView = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.imageClose);
                        if (imageView != null) {
                            i = R.id.ivCompanyIcon;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.ivCompanyIcon);
                            if (appCompatImageView != null) {
                                i = R.id.ivInviteGift;
                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.ivInviteGift);
                                if (appCompatImageView2 != null) {
                                    i = R.id.layoutMain;
                                    ConstraintLayout constraintLayout3 = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.layoutMain);
                                    if (constraintLayout3 != null) {
                                        i = R.id.linearClose;
                                        LinearLayout linearLayout = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.linearClose);
                                        if (linearLayout != null) {
                                            i = R.id.tvDecline;
                                            AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.tvDecline);
                                            if (appCompatTextView != null) {
                                                i = R.id.tvFraction;
                                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.tvFraction);
                                                if (appCompatTextView2 != null) {
                                                    i = R.id.tvHaveYouSentInvite;
                                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.tvHaveYouSentInvite);
                                                    if (appCompatTextView3 != null) {
                                                        i = R.id.tvHaveYouSentInviteValue;
                                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.tvHaveYouSentInviteValue);
                                                        if (appCompatTextView4 != null) {
                                                            i = R.id.tvSuggestedBuy;
                                                            AppCompatTextView appCompatTextView5 = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.tvSuggestedBuy);
                                                            if (appCompatTextView5 != null) {
                                                                i = R.id.tvSymbolDesc;
                                                                AppCompatTextView appCompatTextView6 = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.tvSymbolDesc);
                                                                if (appCompatTextView6 != null) {
                                                                    i = R.id.tvSymbolName;
                                                                    AppCompatTextView appCompatTextView7 = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.tvSymbolName);
                                                                    if (appCompatTextView7 != null) {
                                                                        i = R.id.tvTimeValidity;
                                                                        AppCompatTextView appCompatTextView8 = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.tvTimeValidity);
                                                                        if (appCompatTextView8 != null) {
                                                                            i = R.id.tvZeroFee;
                                                                            AppCompatTextView appCompatTextView9 = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.tvZeroFee);
                                                                            if (appCompatTextView9 != null) {
                                                                                // The inflated root must be a ConstraintLayout,
                                                                                // because it is cast and passed as the first binding
                                                                                // argument.
                                                                                this.binding = new TradeInviteBinding((ConstraintLayout) inflate, customMaterialButton, constraintLayout, constraintLayout2, cardView, imageView, appCompatImageView, appCompatImageView2, constraintLayout3, linearLayout, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7, appCompatTextView8, appCompatTextView9);
                                                                                try {
                                                                                    // bindInviteDetails already catches its own
                                                                                    // failures, and this outer catch makes sure view
                                                                                    // creation still returns the root.
                                                                                    bindInviteDetails();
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
        }
        // Reached only when a lookup returned null. The message carries that id's full resource
        // name, for example one ending in id/tvZeroFee if only that view is missing from the
        // layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onError2(Object obj, String apiType) {
        // Any non-null error object closes the sheet, and a null one leaves it open.
        if (obj != null) {
            dismiss();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // When opened with needActivityDestroyed set, the host activity is finished too, unless
            // it is only being recreated. Any failure there is printed and ignored.
            if (this.needActivityDestroyed && !requireActivity().isChangingConfigurations()) {
                requireActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
