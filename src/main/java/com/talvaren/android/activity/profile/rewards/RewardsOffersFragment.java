/*
 * Lists reward offers for the rewards tab. It requests "offer" promotions through the shared
 * promotions path and builds a RewardsCard for each entry in two reply lists: open promotions
 * first, then availed ones. The cards go to a RewardsAdapter on a vertical RecyclerView. Card
 * colors follow the dark-mode setting, and any failure while building cards shows the no-data
 * panel instead. The reload button calls loadRewardOffers again.
 */
package com.talvaren.android.activity.profile.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DarkModeUtils;
import com.talvaren.android.data_controls.profile.RewardsAdapter;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import app.rewards.RewardsCard;
import app.promotion.model.OfferResponse;
import app.promotion.model.OrderEvent;

import java.util.ArrayList;
import java.util.Objects;

public class RewardsOffersFragment extends Fragment implements ApiCallback {
    private RecyclerView recyclerRewards;
    private Button btn_reload_common;
    private ConstraintLayout constraintNoDataNull;
    private FrameLayout progressBar;
    private RestRepository repository;


    public RewardsOffersFragment() {
        // Required empty public constructor
    }

    @Override
    public void onError2(Object object, String type) {
        // Replies for other paths are ignored, and in that case the overlay stays visible.
        if (type.equals("v1/availed_promotions")) {
            progressBar.setVisibility(View.GONE);

            final OfferResponse offerResponse = (OfferResponse) object;


            try {
                ArrayList rewardList = new ArrayList();

                // A null reply or null data skips both loops, so an empty adapter is set and the
                // list is shown with no rows.
                if (Objects.nonNull(offerResponse) && Objects.nonNull(offerResponse.getData())) {
                    constraintNoDataNull.setVisibility(View.GONE);

                    // Open promotions are marked not available. With two promotions and one
                    // availed entry, the list holds three cards, and only the third is available
                    // and carries an order id.
                    if (Objects.nonNull(offerResponse.getData().getPromotions()) && offerResponse.getData().getPromotions().size() > 0) {
                        for (int i = 0; i < offerResponse.getData().getPromotions().size(); i++) {
                            RewardsCard rewardsCard = new RewardsCard();
                            rewardsCard.setRewardsTitle(offerResponse.getData().getPromotions().get(i).getPromotionObject().getOfferTextTemplate().getBannerTitle());
                            rewardsCard.setRewardsAmount(offerResponse.getData().getPromotions().get(i).getPromotionObject().getOfferTextTemplate().getCashbackText());
                            rewardsCard.setRewardsDesc(offerResponse.getData().getPromotions().get(i).getPromotionObject().getOfferTextTemplate().getBannerText());
                            // The dark-mode check picks the dark variants of the text and card
                            // colors; otherwise the light variants are used.
                            if(DarkModeUtils.isDarkModeEnabled(getActivity())) {
                                rewardsCard.setLineColor(offerResponse.getData().getPromotions().get(i).getPromotionObject().getOfferTextTemplate().getBannerTextColorDark());
                                rewardsCard.setBackgroundColor(offerResponse.getData().getPromotions().get(i).getPromotionObject().getOfferTextTemplate().getCardColorcodeDark());
                            } else {
                                rewardsCard.setLineColor(offerResponse.getData().getPromotions().get(i).getPromotionObject().getOfferTextTemplate().getBannerTextColor());
                                rewardsCard.setBackgroundColor(offerResponse.getData().getPromotions().get(i).getPromotionObject().getOfferTextTemplate().getCardColorcode());
                            }
                            rewardsCard.setIsAvailable(false);
                            rewardsCard.resetPriority();
                            rewardsCard.setShareText(offerResponse.getData().getPromotions().get(i).getPromotionObject().getOfferTextTemplate().getSocialShareText());
                            rewardList.add(rewardsCard);
                        }

                    }

                    // Availed promotions follow the open ones, so they always appear below them in
                    // the list.
                    if (Objects.nonNull(offerResponse.getData().getAvailedPromotions()) && offerResponse.getData().getAvailedPromotions().size() > 0) {
                        for (int i = 0; i < offerResponse.getData().getAvailedPromotions().size(); i++) {
                            RewardsCard rewardsCard = new RewardsCard();
                            rewardsCard.setRewardsTitle(offerResponse.getData().getAvailedPromotions().get(i).getPromotionObject().getOfferTextTemplate().getBannerTitle());
                            rewardsCard.setRewardsAmount(offerResponse.getData().getAvailedPromotions().get(i).getPromotionObject().getOfferTextTemplate().getCashbackText());
                            rewardsCard.setRewardsDesc(offerResponse.getData().getAvailedPromotions().get(i).getPromotionObject().getOfferTextTemplate().getBannerText());
                            if(DarkModeUtils.isDarkModeEnabled(getActivity())) {
                                rewardsCard.setLineColor(offerResponse.getData().getAvailedPromotions().get(i).getPromotionObject().getOfferTextTemplate().getBannerTextColorDark());
                                rewardsCard.setBackgroundColor(offerResponse.getData().getAvailedPromotions().get(i).getPromotionObject().getOfferTextTemplate().getCardColorcodeDark());
                            } else {
                                rewardsCard.setLineColor(offerResponse.getData().getAvailedPromotions().get(i).getPromotionObject().getOfferTextTemplate().getBannerTextColor());
                                rewardsCard.setBackgroundColor(offerResponse.getData().getAvailedPromotions().get(i).getPromotionObject().getOfferTextTemplate().getCardColorcode());
                            }
                            rewardsCard.setIsAvailable(true);
                            rewardsCard.resetPriority();
                            rewardsCard.setShareText(offerResponse.getData().getAvailedPromotions().get(i).getPromotionObject().getOfferTextTemplate().getSocialShareText());
                            // Only availed entries carry an order id; open promotion cards leave
                            // it unset.
                            rewardsCard.setOrderID(offerResponse.getData().getAvailedPromotions().get(i).getOrderId());
                            rewardList.add(rewardsCard);
                        }
                    }
                }

                // Setting a new adapter replaces the previous one, so a reload rebuilds the whole
                // list rather than appending to it.
                RewardsAdapter adapter = new RewardsAdapter(getActivity(), rewardList);
                recyclerRewards.setAdapter(adapter);
                constraintNoDataNull.setVisibility(View.GONE);
                recyclerRewards.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();

                constraintNoDataNull.setVisibility(View.VISIBLE);
                recyclerRewards.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onComplete(String message, String type) {
        // Unlike onError2, this does not check the path, so any call hides the list and shows the
        // no-data panel.
        progressBar.setVisibility(View.GONE);

        constraintNoDataNull.setVisibility(View.VISIBLE);
        recyclerRewards.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_rewards, container, false);
        repository = RestRepository.getInstance();
        btn_reload_common = view.findViewById(R.id.btn_reload_common);
        progressBar = view.findViewById(R.id.progress_overlay);

        constraintNoDataNull = view.findViewById(R.id.constraint_common_no_data_null);

        // Hidden until a reply decides; the reload button inside it stays wired for later retries.
        constraintNoDataNull.setVisibility(View.GONE);

        btn_reload_common.setOnClickListener(new RewardsReloadListener(this));

        recyclerRewards = view.findViewById(R.id.recyclerRewards);

        // The layout manager must be set before an adapter arrives, or the RecyclerView lays out
        // no rows.
        recyclerRewards.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Called last, because the reply handler uses the overlay, the panel and the list looked
        // up above.
        loadRewardOffers();
        return view;
    }

    public void loadRewardOffers() {
        progressBar.setVisibility(View.VISIBLE);
        // Uses the same path string as the refer-a-friend tab but asks for "offer" rather than
        // "reward" promotions.
        repository.executeRequest("v1/availed_promotions", this,
                repository.apiInterfaceReferral.getAvailedPromotions(ApplicationData.instance.getAccessToken(),
                        "offer"));
    }
}
