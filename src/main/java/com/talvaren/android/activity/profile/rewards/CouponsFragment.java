/*
 * Runs the rewards coupon screen, which has a code entry field with a collect button and a list of
 * coupons already earned. onCreateView binds the views, wires the text watcher and click listener,
 * and requests the earned list. Replies arrive through the ApiCallback methods, each switching on
 * the endpoint string. onError2 gets a parsed response and applies a coupon or fills the list.
 * onComplete gets a message and shows an invalid-coupon sheet or hides the list. onJsonResponse
 * gets raw JSON and shows a title-and-message sheet. Static accessors let the separate listener
 * classes reach the private views and the repository.
 */
package com.talvaren.android.activity.profile.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.dashboard.DashboardFragment;
import com.talvaren.android.activity.profile.rewards.adapters.EarnedCouponsAdapter;
import com.talvaren.android.common_for_app.DarkModeUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.parsing_pojoUtility.CouponRequest;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import app.offer.OfferResponse;

import org.json.JSONObject;

/**
 * Every request made here passes this fragment as the callback, so all replies land in the three
 * overridden methods below.
 */
public class CouponsFragment extends Fragment implements ApiCallback {


    private Button btnCollect;
    private TextView tvEarnerdCouponsTitle, tvCouponError;
    private View viewCoupon;
    private TextInputLayout tl_coupon_code;
    private TextInputEditText ed_coupons_code;
    private RecyclerView recyclerEarnedCoupons;

    /**
     * Assigned in onCreateView. The static getter returns null before then, so the listeners only
     * work once the view exists.
     */
    private RestRepository repository;
    /**
     * couponImage holds the image of the coupon just applied, and couponImageList holds the banner
     * of the earned coupon last tapped. Each is picked dark or light by the same rule.
     */
    private String couponImage, couponImageList;
    private EarnedCouponsAdapter earnedCouponsAdapter;
    /**
     * The overlay is shown before each request and hidden at the start of each callback.
     */
    private FrameLayout progressBar;

    /**
     * These static accessors exist for CollectCouponClickListener and CouponTextWatcher, which
     * hold the fragment but cannot read its private fields.
     */
    public static Button getBtnCollect(CouponsFragment couponsFragment) {
        return couponsFragment.btnCollect;
    }

    public static String getCouponImageList(CouponsFragment couponsFragment) {
        return couponsFragment.couponImageList;
    }

    public static TextInputEditText getEdCouponsCode(CouponsFragment couponsFragment) {
        return couponsFragment.ed_coupons_code;
    }

    public static FrameLayout getProgressBar(CouponsFragment couponsFragment) {
        return couponsFragment.progressBar;
    }

    public static RestRepository getRepository(CouponsFragment couponsFragment) {
        return couponsFragment.repository;
    }

    public static TextView getTvCouponError(CouponsFragment couponsFragment) {
        return couponsFragment.tvCouponError;
    }

    public static View getViewCoupon(CouponsFragment couponsFragment) {
        return couponsFragment.viewCoupon;
    }

    public static void setCouponImageList(CouponsFragment couponsFragment, String couponImageList) {
        couponsFragment.couponImageList = couponImageList;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootview = inflater.inflate(R.layout.fragment_coupons, container, false);
        repository = RestRepository.getInstance();

        tvEarnerdCouponsTitle = rootview.findViewById(R.id.tvEarnerdCouponsTitle);
        progressBar = rootview.findViewById(R.id.progress_overlay);
        tvCouponError = rootview.findViewById(R.id.tvCouponError);
        viewCoupon = rootview.findViewById(R.id.viewCoupon);
        tl_coupon_code = rootview.findViewById(R.id.tl_coupon_code);
        ed_coupons_code = rootview.findViewById(R.id.ed_coupons_code);
        // The watcher is attached here, so the button's enabled state follows the field from the
        // first edit onward.
        ed_coupons_code.addTextChangedListener(new CouponTextWatcher(this));

        btnCollect = rootview.findViewById(R.id.btnCollect);
        btnCollect.setOnClickListener(new CollectCouponClickListener(this));

        recyclerEarnedCoupons = rootview.findViewById(R.id.recyclerEarnedCoupons);
        getActivity();
        // requireContext throws if the fragment is not attached. onCreateView only runs while it
        // is attached.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(requireContext());
        recyclerEarnedCoupons.setLayoutManager(mLayoutManager);


        // The overlay is shown before the earned-list request. Whichever callback receives the
        // reply hides it again.
        progressBar.setVisibility(View.VISIBLE);
        repository.executeRequest("v1/availed_promotions", this, repository.apiInterfaceReferral.getAvailedPromotions(ApplicationData.instance.getAccessToken(), "coupon"));

        return rootview;
    }

    @Override
    public final void onError2(Object response, String endPoint) {
        try {
            // The overlay is hidden first, so every reply clears it. The successful apply branch
            // shows it again because it starts a second request.
            progressBar.setVisibility(View.GONE);
            switch (endPoint) {
                case "v1/apply_coupon":
                    // The cast expects the app.offer OfferResponse for this endpoint. Any other
                    // type throws ClassCastException, which the catch below only prints.
                    OfferResponse offerResponse = (OfferResponse) response;

                    // A null response or a false status changes nothing visible except the hidden
                    // overlay, and the typed code stays in the field.
                    if (offerResponse != null && offerResponse.getStatus()) {
                        progressBar.setVisibility(View.VISIBLE);
                        // The earned list is re-requested so the newly applied coupon appears. Its
                        // reply returns through the "v1/availed_promotions" case.
                        repository.executeRequest("v1/availed_promotions", this, repository.apiInterfaceReferral.getAvailedPromotions(ApplicationData.instance.getAccessToken(), "coupon"));

                        // The dark image is used only when dark mode is on and that image is
                        // non-null. Otherwise the light image is used whatever its value.
                        if (DarkModeUtils.isDarkModeEnabled(requireActivity()) && offerResponse.getData().getCoupon().getDarkModeImage() != null) {
                            couponImage = offerResponse.getData().getCoupon().getDarkModeImage();
                        } else {
                            couponImage = offerResponse.getData().getCoupon().getLightModeImage();
                        }
                        new RewardsSuccessBottomSheet(couponImage, offerResponse.getData().getCoupon().getTitle(), offerResponse.getData().getCoupon().getDescription()).show(this.getChildFragmentManager(), "");
                        // Clearing the field fires CouponTextWatcher, which disables the button.
                        // The two lines after it repeat the error and background reset explicitly.
                        ed_coupons_code.setText("");
                        tvCouponError.setVisibility(View.GONE);
                        viewCoupon.setBackgroundResource(R.color.light_grey_90);

                        // This asks the dashboard, reached through its static instance, to reload
                        // its data after a coupon is applied.
                        DashboardFragment.getInstance().loadDashboardData();
                    }

                    break;

                case "v1/availed_promotions":
                    // The earned list uses a different OfferResponse class, from the
                    // app.promotion.model package.
                    showEarnedCoupons((app.promotion.model.OfferResponse) response);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onComplete(String message, String endPoint) {
        progressBar.setVisibility(View.GONE);
        try {
            switch (endPoint) {
                case "v1/apply_coupon":
                    // No sheet is shown while the host activity is finishing.
                    if (!requireActivity().isFinishing()) {
                        // The same sheet instance is reused. If it is already showing, showing it
                        // again would throw, so the method returns instead.
                        if (bottomSheetFragmentError.isAdded()) {
                            return;
                        }

                        bottomSheetFragmentError.setCancelable(true);

                        requireActivity();

                        if (isAdded()) {
                            bottomSheetFragmentError.show(requireActivity().getSupportFragmentManager(), bottomSheetFragmentError.getTag());
                        }
                        Bundle args = new Bundle();
                        args.putString("viewType", "display_message");
                        args.putString("header", message);
                        // The header is the message from the reply. The body is the local
                        // invalid-coupon description, with a try-again button.
                        args.putString("content", getResources().getString(R.string.invalid_coupon_code_desc));
                        args.putInt("icon", R.drawable.ic_loudspeaker_large);
                        args.putString("button_text", getResources().getString(R.string.try_again));
                        args.putBoolean("bottom", false);
                        args.putInt("headerColor", R.color.text_181636);
                        args.putInt("contentColor", R.color.text_55555A);
                        bottomSheetFragmentError.setArguments(args);
                    }
                    break;

                case "v1/availed_promotions":
                    // A failed earned-list request hides both the list and its title.
                    recyclerEarnedCoupons.setVisibility(View.GONE);
                    tvEarnerdCouponsTitle.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the body of the apply-coupon request from the current field text, using a
     * CouponRequest converted to a Gson tree. The JSON member names come from CouponRequest's
     * fields. The cast holds because a plain object serializes to a JSON object.
     */
    public static JsonObject buildApplyCouponRequest(CouponsFragment couponsFragment) {
        CouponRequest couponRequest = new CouponRequest();
        couponRequest.setCouponCode(couponsFragment.ed_coupons_code.getText().toString());

        return (JsonObject) new Gson().toJsonTree(couponRequest);
    }

    /**
     * A single sheet instance is shared by onComplete and onJsonResponse, which is why both check
     * isAdded before showing it.
     */
    FilterBottomSheet bottomSheetFragmentError = new FilterBottomSheet();

    @Override
    public final void onJsonResponse(JSONObject response, String endPoint) {
        progressBar.setVisibility(View.GONE);
        // Only apply-coupon replies are handled here. Any other endpoint just hides the overlay.
        if (endPoint.equalsIgnoreCase("v1/apply_coupon")) {
            Gson gson = new Gson();
            OfferResponse offerResponse = gson.fromJson(response.toString(), OfferResponse.class);
            if (offerResponse != null) {
                // The sheet appears only when the reply has both a title and a message; otherwise
                // nothing else happens.
                if (offerResponse.getTitle() != null && offerResponse.getMessage() != null) {

                    if (!requireActivity().isFinishing()) {
                        if (bottomSheetFragmentError.isAdded()) {
                            return;
                        }

                        bottomSheetFragmentError.setCancelable(true);

                        requireActivity();

                        if (isAdded()) {
                            bottomSheetFragmentError.show(requireActivity().getSupportFragmentManager(), bottomSheetFragmentError.getTag());
                        }
                        Bundle args = new Bundle();
                        args.putString("viewType", "display_message");
                        args.putString("header", offerResponse.getTitle());
                        args.putString("content", offerResponse.getMessage());
                        args.putInt("icon", R.drawable.ic_loudspeaker_large);
                        // Unlike the invalid-code sheet in onComplete, this sheet offers a
                        // go-to-dashboard button.
                        args.putString("button_text", getResources().getString(R.string.go_to_dashboard));
                        args.putBoolean("bottom", false);
                        args.putInt("headerColor", R.color.text_181636);
                        args.putInt("contentColor", R.color.text_55555A);
                        bottomSheetFragmentError.setArguments(args);
                    }
                }
            }
        }
    }


    /**
     * Each branch that lacks a true status, non-null data or at least one promotion hides the list
     * and its title. A non-empty list builds a new adapter that replaces the old one. A null
     * promotions list throws inside the try, and the catch only prints it, leaving visibility as
     * it was.
     */
    public final void showEarnedCoupons(app.promotion.model.OfferResponse response) {
        try {
            if (response != null && response.getStatus()) {
                if (response.getData() != null) {
                    if (response.getData().getPromotions().size() > 0) {
                        earnedCouponsAdapter = new EarnedCouponsAdapter(getActivity(), response.getData().getPromotions(),
                                orderEvent -> {

                                    // When an earned coupon is tapped, its banner is chosen with
                                    // the same dark-mode rule used for an applied coupon.
                                    if (DarkModeUtils.isDarkModeEnabled(requireActivity()) && orderEvent.getOfferObject().getCouponTextTemplate().getBannerDarkImage() != null) {
                                        couponImageList = orderEvent.getOfferObject().getCouponTextTemplate().getBannerDarkImage();
                                    } else {
                                        couponImageList = orderEvent.getOfferObject().getCouponTextTemplate().getBannerImage();
                                    }
                                    // The image comes from the offer's coupon template, while the
                                    // title and description come from the reward template.
                                    new RewardsSuccessBottomSheet(couponImageList,
                                            orderEvent.getRewardTextTemplate().getBannerTitle(), orderEvent.getRewardTextTemplate().getLongDescription()).show(this.getChildFragmentManager(), "");
                                });
                        recyclerEarnedCoupons.setAdapter(earnedCouponsAdapter);

                        recyclerEarnedCoupons.setVisibility(View.VISIBLE);
                        tvEarnerdCouponsTitle.setVisibility(View.VISIBLE);
                    } else {
                        recyclerEarnedCoupons.setVisibility(View.GONE);
                        tvEarnerdCouponsTitle.setVisibility(View.GONE);
                    }
                } else {
                    recyclerEarnedCoupons.setVisibility(View.GONE);
                    tvEarnerdCouponsTitle.setVisibility(View.GONE);
                }
            } else {
                recyclerEarnedCoupons.setVisibility(View.GONE);
                tvEarnerdCouponsTitle.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Receives the earned coupon the user tapped; the adapter keeps it as its click callback. */
    public interface CouponSelectListener extends com.talvaren.android.activity.profile.rewards.adapters.EarnedCouponsAdapter.CouponClickCallback {
        void onCouponSelected(app.promotion.model.OrderEvent orderEvent);
    }
}
