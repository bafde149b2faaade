/*
 * Shows the agent's ID card as a two-page pager, front and back, with dot indicators, and loads
 * distributor details for the card. The first DistributionCardAdapter gets null details.
 * RestRepository.getDigitalId is called with this activity as the ApiCallback, and onError2 swaps
 * in an adapter carrying the received details. Tapping the card flips pages and the dots track the
 * selected page.
 */
package com.talvaren.android.activity.profile;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;
import androidx.viewpager2.widget.ViewPager2;

import app.distributor.DistributorDetails;
import app.distributor.DistributorResponse;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.EmptyPageChangeCallback;
import com.talvaren.android.common_for_app.LogoType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.data_controls.DistributionCardAdapter;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import java.util.ArrayList;

public class CardIdActivity extends BaseActivity implements ApiCallback {
    private ImageView img_back;
    private ViewPager2 view_pager;
    private ConstraintLayout cl_view_pager;
    private ConstraintLayout cl;
    private LinearLayout ll_sliderDots;
    private ImageView[] ivArrayDotsPager;
    ArrayList<LogoType> cardIdArrayList;
    DistributionCardAdapter cardIdAdapter;
    /**
     * Null until onError2 receives a response with data; the first adapter in onCreate is built
     * with this null value.
     */
    DistributorDetails distribution_details;
    private RestRepository repository;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_id);
        b_2.logScreenOpen("AgentID");
        repository=RestRepository.getInstance();

        // Clearing translucent status and drawing system bar backgrounds lets setStatusBarColor
        // take effect; FLAG_SECURE keeps the card out of screenshots and non-secure displays.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(compat.ColorUtils.getColor(this, R.color.bg_F6F6F9));
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        img_back=findViewById(R.id.img_back);
        view_pager=findViewById(R.id.view_pager);
        cl_view_pager=findViewById(R.id.cl_view_pager);
        cl=findViewById(R.id.cl);
        ll_sliderDots=findViewById(R.id.ll_sliderDots);
        cardIdArrayList=new ArrayList<>();
        // Two entries, so the pager has pages 0 (front) and 1 (back); the dot array and the tap
        // toggle below depend on this count.
        cardIdArrayList.add(new LogoType("front", R.drawable.card_front));
        cardIdArrayList.add(new LogoType("back", R.drawable.card_back));
        cardIdAdapter = new DistributionCardAdapter(this,cardIdArrayList,distribution_details);
        view_pager.setAdapter(cardIdAdapter);

        view_pager.setPageTransformer(new EmptyPageChangeCallback());


        // slider dot implementation
        ivArrayDotsPager = new ImageView[cardIdArrayList.size()];
        // One dot per page, each spaced 5 px on either side (setMargins takes pixels), all
        // starting unselected.
        for (int i = 0; i < ivArrayDotsPager.length; i++) {
            ivArrayDotsPager[i] = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(5, 0, 5, 0);
            ivArrayDotsPager[i].setLayoutParams(params);
            ivArrayDotsPager[i].setImageResource(R.drawable.ic_dot_unselected);
            ivArrayDotsPager[i].setOnClickListener(new AlphaResetClickListener(this));
            ll_sliderDots.addView(ivArrayDotsPager[i]);
            ll_sliderDots.bringToFront();
        }
        repository.getDigitalId(CardIdActivity.this);

        // Page 0 is shown first, so its dot starts selected before any page change is reported.
        ivArrayDotsPager[0].setImageResource(R.drawable.ic_dot_selected);
        view_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Every dot is reset and then the one at position is marked, so exactly one stays
                // selected; position is 0 or 1 because the pager has two pages.
                for (int i = 0; i < ivArrayDotsPager.length; i++) {
                    ivArrayDotsPager[i].setImageResource(R.drawable.ic_dot_unselected);
                }
                ivArrayDotsPager[position].setImageResource(R.drawable.ic_dot_selected);
            }

            @Override
            public void onPageScrolled(int s, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int s) {

            }
        });


        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap logs a click event with screen name "AgentID" before flipping.
                Bundle params = new Bundle();
                params.putString(AnalyticsKeys.SCREEN_NAME, "AgentID");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_PROFILE_AGENT_ID_CLICK, params);
                // With two pages, any tap on the card flips to the other side: 0 goes to 1, and 1
                // goes back to 0.
                if (view_pager.getCurrentItem() == 0){
                    view_pager.setCurrentItem(1);
                } else {
                    view_pager.setCurrentItem(0);
                }
            }
        });
        img_back.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onError2(Object object, String apiType) {
        DistributorResponse distributorResponse = (DistributorResponse) object;
        // The adapter is replaced only when the response, its data and its agent code are all
        // non-null; otherwise the card keeps its current details.
        if (distributorResponse!= null && distributorResponse.getData() != null && distributorResponse.getData().getAgentCode()!= null && distributorResponse.getData().getAgentCode() != null) {
            distribution_details = distributorResponse.getData().getDistributorDetails();
            // A new adapter is set rather than updating the old one, so the pages are bound again
            // with the received details.
            cardIdAdapter = new DistributionCardAdapter(this,cardIdArrayList,distribution_details);
            view_pager.setAdapter(cardIdAdapter);


        }
    }

    @Override
    public void onComplete(String message, String apiType) {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        b_2.logScreenExit("AgentID");
    }
}
