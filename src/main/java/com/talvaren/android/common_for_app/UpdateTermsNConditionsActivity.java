/*
 * Full-window activity that lists the cached terms still awaiting the user's agreement and posts
 * their ids when the user accepts. onCreate fills the link container from the user config in
 * ApplicationData, and buildAcceptRequest picks the same terms from that config, so the list and
 * the request match as long as the config does not change in between. The accept click shows a
 * progress overlay and sends the request with this activity as its callback. onComplete closes the
 * screen, while onError2 first reloads the user config and, if that succeeds, shows the server
 * message in a toast before closing. Static fields expose the latest instance and whether a screen
 * is in the foreground.
 */
package com.talvaren.android.common_for_app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.parsing_pojoUtility.TermIdRequest;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import app.model.ApiResponse;
import app.model.MessageResponse;
import app.model.TermsData;

public class UpdateTermsNConditionsActivity extends BaseActivity implements View.OnClickListener, ApiCallback {
    private RestRepository repository;
    LinearLayout parentLinkContainer;
    MaterialButton acceptBtn;
    /**
     * True between onResume and onPause. It is static, so all instances share it and the last one
     * to resume or pause sets it.
     */
    public static boolean isRunning;
    private LayoutInflater mInflater;

    /**
     * Set to the latest instance in onCreate. onDestroy clears it if it still holds that instance.
     */
    public static Activity activity;
    /**
     * Holds the application context from onCreate, not the activity; it is null until onCreate
     * runs.
     */
    private Context context;
    FrameLayout progress_overlay;

    /**
     * Static accessor for the context field of a given instance; the instance passed must already
     * have run onCreate.
     */
    public static Context getActivityContext(UpdateTermsNConditionsActivity activity) {
        return activity.context;
    }

    /**
     * Because back does nothing, the screen finishes itself only in onComplete, in onError2 and in
     * their error paths.
     */
    @Override
    public final void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    /**
     * The body takes the ids of the cached terms that are listed on screen, those needing agreement
     * and not yet accepted. With no config or list, the id array is empty. Ids keep list order.
     */
    public static JsonObject buildAcceptRequest() {
        TermIdRequest request=new TermIdRequest();
        JsonArray array=new JsonArray();

        if (
                ApplicationData.instance.getUserConfigResponse() != null
                        && ApplicationData.instance.getUserConfigResponse().getData() != null
                        && ApplicationData.instance.getUserConfigResponse().getData().getTermsAcceptanceDetails() != null
        ) {
            ArrayList<TermsData> termsData = new ArrayList<>(ApplicationData.instance.getUserConfigResponse().getData().getTermsAcceptanceDetails());

            for (int i = 0; i < termsData.size(); i++) {
                // Example: term A needs agreement and is unaccepted, B needs agreement but is
                // accepted, and C needs no agreement; the array then holds only A's id.
                if (termsData.get(i).isNeedUserAgreement() && !termsData.get(i).isStatus()) {
                    array.add(termsData.get(i).getTermsId());
                }
            }

        }

        request.setTermId(array);
        // Gson turns the request into a tree, and the cast relies on TermIdRequest serializing as
        // a JSON object, as a plain object does.
        JsonObject object= (JsonObject) new Gson().toJsonTree(request);
        return object;
    }

    @Override
    public final void onError2(Object errorResponse, final String showableName) {
        try {
            // The config is reloaded before closing so the cached terms reflect the server after
            // the failed acceptance; both outcomes hide the overlay and finish.
            UserConfigManager.getInstance().loadUserConfig(new UserConfigManager.UserConfigListener() {
                @Override
                public final void onUserConfigLoaded(ApiResponse response) {
                    // The toast appears only when the reload succeeds; a failed reload closes the
                    // screen without a message.
                    String responseMessage = ((MessageResponse) errorResponse).getMessage();
                    Toast.makeText(getApplicationContext(), responseMessage, Toast.LENGTH_LONG).show();
                    progress_overlay.setVisibility(View.GONE);
                    finish();

                }

                @Override
                public final void onUserConfigError() {
                    progress_overlay.setVisibility(View.GONE);
                    finish();
                }
            });
        } catch (Exception e) {
            // Reached only if loadUserConfig throws while being called; the screen still closes.
            progress_overlay.setVisibility(View.GONE);
            finish();
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete( String screenCode,  String callingMethod) {
        try {
            // Success needs no further handling: hiding the overlay and finishing ends this
            // screen.
            progress_overlay.setVisibility(View.GONE);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs setContentView to have run, since every lookup searches the current layout; onCreate
     * calls it right after.
     */
    public final void init() {
        try {
            mInflater = LayoutInflater.from(getApplicationContext());
            acceptBtn = findViewById(R.id.acceptBtn);
            parentLinkContainer = findViewById(R.id.parentLinkContainer);

            progress_overlay = (FrameLayout) findViewById(R.id.progress_overlay);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.acceptBtn) {

                Bundle bundleTerms =new Bundle();
                // The click is logged before the request is sent, so it is recorded even if the
                // request fails.
                bundleTerms.putString(AnalyticsKeys.SCREEN_NAME,"UpdateTermsAndConditions");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_UPDATE_TNC_ACCEPT_CLICK,bundleTerms);


                // The overlay stays up until onComplete or onError2 hides it, or until building or
                // issuing the request throws.
                progress_overlay.setVisibility(View.VISIBLE);
                try {
                    if (repository != null) {
                        JsonObject object = buildAcceptRequest();
                        // Passing this as the callback routes the outcome to onComplete or
                        // onError2. The request carries the access token from ApplicationData and
                        // the body from buildAcceptRequest.
                        repository.executeRequest( "v1/create/user/terms/acceptance/",  this, repository.apiInterface.acceptUserTerms(ApplicationData.instance.getAccessToken(), object));
                    }
                } catch (Exception e) {
                    progress_overlay.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_update_terms_n_conditions);
        // Paired with the b_2.logScreenExit call in onDestroy under the same name.
        b_2.logScreenOpen("UpdateTermsAndConditions");
        // Stretches the window to fill the screen in both directions, overriding any window size
        // the theme sets.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        repository = RestRepository.getInstance();
        context = getApplicationContext();
        activity = this;

        // init must run before setOnClickListener because it assigns acceptBtn; if a lookup
        // failed, the null button throws and the catch below only prints it.
        init();

        try {
            acceptBtn.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (
                    ApplicationData.instance.getUserConfigResponse() != null
                            && ApplicationData.instance.getUserConfigResponse().getData() != null
                            && ApplicationData.instance.getUserConfigResponse().getData().getTermsAcceptanceDetails() != null
            ) {
                // Clears any rows the layout holds, so only rows built from the config appear.
                parentLinkContainer.removeAllViews();

                ArrayList<TermsData> termsData = new ArrayList<>(ApplicationData.instance.getUserConfigResponse().getData().getTermsAcceptanceDetails());

                for (int i = 0; i < termsData.size(); i++) {
                    // Inflated with attachToRoot false so the row joins the container only if the
                    // check below passes; a row is still created for every term.
                    View view = LayoutInflater.from(context).inflate(R.layout.raw_accept_term_link, parentLinkContainer, false);
                    TextView tvLinks = (TextView) view.findViewById(R.id.tvLinks);
                    if (termsData.get(i).getTermsTitle() != null) {
                        tvLinks.setText(termsData.get(i).getTermsTitle());
                    } else {
                        // Shown when a term has no title.
                        tvLinks.setText("NA");
                    }
                    // The listener gets the whole list and index i, which counts all terms, not
                    // just the rows shown.
                    tvLinks.setOnClickListener(new TermsLinkClickListener(this, termsData, i));


                    // Only terms flagged for mobile and not yet accepted are listed, and
                    // buildAcceptRequest sends the ids of the same terms.
                    if (
                            termsData.get(i).isNeedUserAgreement()
                                    && !termsData.get(i).isStatus()
                    ) {
                        parentLinkContainer.addView(view);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        b_2.logScreenExit("UpdateTermsAndConditions");
        // Example: if instance B is created before A is destroyed, activity already points at B,
        // and A's onDestroy leaves it there.
        if (activity == this) {
            activity = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        isRunning = true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        isRunning = false;
    }
}
