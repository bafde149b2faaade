/*
 * Shows the refer-a-friend tab. When its view is created, it hides both the content scroll view
 * and the no-data panel, shows the progress overlay and sends two requests: one for the user's
 * referral code and one for "reward" promotions. Both replies come back through onError2, keyed by
 * request path. The code reply fills the referral text and is kept in referralResponseModel for
 * the copy handler and the share listener. The promotions reply fills the banner texts and chooses
 * between content and the no-data panel, and the reload button repeats loadReferralData.
 */
package com.talvaren.android.activity.profile.rewards;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import app.promotion.model.OfferResponse;
import app.promotion.model.OrderEvent;
import referral.ReferralResponse;

import java.util.Objects;

public class ReferAFriendFragment extends Fragment implements ApiCallback {

    private TextView txvInviting5, txvInvestingWithFriend;
    private ConstraintLayout constraintNoDataNull;
    private ScrollView scrollViewMain;
    private FrameLayout progressBar;
    private AppCompatTextView txvYourReferralLink;
    private AppCompatImageView img_copy;
    private Button btReferFriend, btn_reload_common;
    /**
     * Null until the referral-code reply is stored, so handlers that read it must allow for a
     * reply that has not arrived.
     */
    private ReferralResponse referralResponseModel;
    private RestRepository repository;


    public ReferAFriendFragment() {
        // Required empty public constructor
    }

    // Gives the click listeners access to the loaded referral data.
    public static ReferralResponse getReferralResponseModel(ReferAFriendFragment fragment) {
        // Static accessor taking the fragment explicitly, so listeners holding only a fragment
        // reference can read the private field.
        return fragment.referralResponseModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_refer_a_friend, container, false);
        repository = RestRepository.getInstance();
        constraintNoDataNull=view.findViewById(R.id.constraint_common_no_data_null);

        // Both the content and the no-data panel start hidden; the promotions reply later shows
        // exactly one of them.
        constraintNoDataNull.setVisibility(View.GONE);
        txvInvestingWithFriend = view.findViewById(R.id.txvInvestingWithFriend);
        txvInviting5 = view.findViewById(R.id.txvInviting5);
        progressBar = view.findViewById(R.id.progress_overlay);
        scrollViewMain = view.findViewById(R.id.scrollViewMain);
        scrollViewMain.setVisibility(View.GONE);
        txvYourReferralLink = view.findViewById(R.id.txvYourReferralLink);
        img_copy = view.findViewById(R.id.img_copy);


        // If the referral data has not loaded, the null access is caught after the analytics event
        // is logged, so nothing is copied and a toast says the link is not available yet.
        img_copy.setOnClickListener(v-> {
            try {
                Bundle bundle = new Bundle();
                bundle.putString(AnalyticsKeys.SCREEN_NAME, "Rewards");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_PROFILE_MENU_REFER_COPY_CLICK, bundle);
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text joins the link and the code; a link "L" and code "C" give
                // "L?ref_code=C".
                ClipData clip = ClipData.newPlainText("label", referralResponseModel.getData().getReferralLink() + "?ref_code=" + referralResponseModel.getData().getReferralCode());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), "Referral link copied", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Referral link not available yet", Toast.LENGTH_SHORT).show();
            }
        });
        btReferFriend = view.findViewById(R.id.btReferFriend);

        // The listener keeps this fragment so it can read the referral data when tapped.
        btReferFriend.setOnClickListener(new ShareReferralClickListener(this));


        btn_reload_common = view.findViewById(R.id.btn_reload_common);

        btn_reload_common.setOnClickListener(new RefreshReferralClickListener(this));

        // Must run after all views are looked up, because the reply handlers write to them.
        loadReferralData();
        return view;
    }

    /**
     * Both requests share this fragment as their callback, and their path strings are the keys
     * onError2 switches on.
     */
    public void loadReferralData() {
        progressBar.setVisibility(View.VISIBLE);
        repository.executeRequest("v1/get_referral_code/", this,
                repository.apiInterface.getReferralCode(ApplicationData.instance.getAccessToken()));

        repository.executeRequest("v1/availed_promotions", this,
                repository.apiInterfaceReferral.getAvailedPromotions(ApplicationData.instance.getAccessToken(),
                        "reward"));
    }

    @Override
    public void onError2(Object object, String type) {
        try {
            // The overlay is hidden on whichever reply comes first, so it can vanish while the
            // other request is still pending.
            progressBar.setVisibility(View.GONE);

            switch (type) {
                case "v1/availed_promotions":


                    final OfferResponse offerResponse = (OfferResponse) object;

                    // Only the first promotion's texts are shown; an empty or missing list shows
                    // the no-data panel.
                    if (offerResponse != null && Objects.nonNull(offerResponse.getData()) && Objects.nonNull(offerResponse.getData().getPromotions()) && offerResponse.getData().getPromotions().size() > 0) {

                        txvInvestingWithFriend.setText(
                                offerResponse.getData().getPromotions().get(0).getRewardTextTemplate().getBannerTitle());
                        txvInviting5.setText(offerResponse.getData().getPromotions().get(0).getRewardTextTemplate().getLongDescription());
                        scrollViewMain.setVisibility(View.VISIBLE);
                        constraintNoDataNull.setVisibility(View.GONE);
                    } else {
                        scrollViewMain.setVisibility(View.GONE);
                        constraintNoDataNull.setVisibility(View.VISIBLE);
                    }

                    break;

                case "v1/get_referral_code/":
                    // Stored even when null or unsuccessful, which replaces any earlier reply.
                    referralResponseModel = (ReferralResponse) object;
                    if (referralResponseModel != null && referralResponseModel.isSuccess()) {
                        // String concatenation turns a null code into the text "null" rather than
                        // throwing.
                        txvYourReferralLink.setText("" + referralResponseModel.getData().getReferralCode());
                    }
                    break;

            }
        } catch (Exception e) {
            // A null template or data object ends here; for the promotions reply the no-data view
            // is shown instead of the content.
            e.printStackTrace();
            // Only the promotions path changes panels on a failure; a referral-code failure leaves
            // the screen as it was.
            if ("v1/availed_promotions".equals(type)) {
                scrollViewMain.setVisibility(View.GONE);
                constraintNoDataNull.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onComplete(String message, String type) {
        // Whatever the message, only the promotions path switches to the no-data panel; a
        // referral-code call here just hides the overlay.
        progressBar.setVisibility(View.GONE);

        switch (type) {
            case "v1/availed_promotions":
                scrollViewMain.setVisibility(View.GONE);
                constraintNoDataNull.setVisibility(View.VISIBLE);
                break;
        }

    }
}
