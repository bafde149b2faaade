/*
 * Lets the user view and change three social sharing settings: orders, watchlist and news.
 * onCreate inflates the layout, binds the views in init, then requests the current values, and
 * onError2 checks the matching radio buttons. The save button reads the checked buttons by their
 * labels, turns them into two booleans and a watchlist code, and posts them. A save response with
 * data shows a toast and closes the screen. Exceptions throughout are printed and swallowed, so a
 * failure leaves the screen as it was.
 */
package com.talvaren.android.activity.fractions;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import app.settings2.PreferencesFetchResponse;
import app.settings2.PreferencesResponse;

/**
 * Screen for the social sharing settings. It loads the current values on create and posts changes
 * on save. Both calls use the same key "v1/user-social-settings/", so responseStage and the
 * response type tell their responses apart.
 */
public class ManageSettingActivity extends BaseActivity implements ApiCallback {
    /**
     * Because this field is named R, a plain R.id or R.layout in this class would resolve to this
     * int, so resources are written with the full com.talvaren.android.R path.
     */
    public static final int R = 0;
    boolean shareOptionSelection = true;
    boolean shareNewsSelection = true;
    RadioButton shareOrderYes, shareOrderNo;
    RadioButton ShareWatchlistAlways, ShareWatchlistNever, ShareNewsYes, ShareNewsNo, ShareWatchlistOnlyFromApp;
    RadioGroup shareOderOption, shareWatchlistOption, shareNewsOption;
    /**
     * Watchlist code sent on save: "1" for the always label, "2" for the only-when-using-the-app
     * label, "3" for anything else.
     */
    String shareWatchlistSelection = "1";
    RestRepository repository;
    TextView navigation_text, common_header, common_header_content;
    ImageView imageLogo, common_step_icon, backButton;
    Button saveButton;
    // 0 until the current settings have been loaded, 1 once a save response is expected
    int responseStage = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(com.talvaren.android.R.layout.activity_manage_setting);
            AppDateUtils.applyStatusBarColor(this, com.talvaren.android.R.color.dark_blue);
            repository = RestRepository.getInstance();
            // Runs only after setContentView, because every view it binds comes from findViewById
            // on that layout.
            init();
            // This has its own try, so a failure while building or sending the fetch is logged and
            // the bound screen stays usable.
            try {
                repository.executeRequest("v1/user-social-settings/", this, repository.apiInterfaceSocial.getSocialSettings(ApplicationData.instance.getAccessToken()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both the fetch and the save responses land here under the same api string. The first one is
     * read as PreferencesResponse unless it is a PreferencesFetchResponse, and every later one as
     * PreferencesFetchResponse. A null statusCode is ignored.
     */
    @Override
    public void onError2(Object statusCode, String api) {
        try {
            // Responses for any other api key fall through with nothing done.
            if (api.equals("v1/user-social-settings/") && statusCode != null) {
                // A PreferencesFetchResponse that arrives first goes to the save branch below, and
                // any other first response is read as the loaded settings. responseStage flips
                // before the cast, so later responses go to the save branch even if this cast
                // fails.
                if (responseStage == 0 && !(statusCode instanceof PreferencesFetchResponse)) {
                    responseStage = 1;
                    PreferencesResponse preferencesResponse = (PreferencesResponse) statusCode;
                    // With null data no button is checked here, so the layout's own defaults stay.
                    if (preferencesResponse.getData() != null) {
                        if (preferencesResponse.getData().isShareOrders()) {
                            shareOrderYes.setChecked(true);
                        } else {
                            shareOrderNo.setChecked(true);
                        }
                        // Matches are exact and case-sensitive, so any other watchlist string,
                        // such as "always", checks Never.
                        if (preferencesResponse.getData().getShareWatchlist().equals("Always")) {
                            ShareWatchlistAlways.setChecked(true);
                        } else if (preferencesResponse.getData().getShareWatchlist().equals("Only_when_you_use_the_App")) {
                            ShareWatchlistOnlyFromApp.setChecked(true);
                        } else {
                            ShareWatchlistNever.setChecked(true);
                        }
                        if (preferencesResponse.getData().isShareNews()) {
                            ShareNewsYes.setChecked(true);
                        } else {
                            ShareNewsNo.setChecked(true);
                        }
                    }
                } else {
                    // Every response after the first lands here. Only non-null data shows the
                    // toast and closes the activity; otherwise the screen stays open with no
                    // message.
                    PreferencesFetchResponse fetchResponse = (PreferencesFetchResponse) statusCode;
                    if (fetchResponse.getData() != null) {
                        Toast.makeText(this, "Saved Successful", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String api, String json) {
        try {
            // Shows the api key as a short toast; the json body is not read.
            Toast.makeText(this, api, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView, and the radio buttons must be bound before onError2 receives
     * the fetched settings.
     */
    public final void init() {
        try {
            navigation_text = findViewById(com.talvaren.android.R.id.navigation_text);
            imageLogo = findViewById(com.talvaren.android.R.id.image_logo);
            common_header = findViewById(com.talvaren.android.R.id.common_header);
            common_step_icon = findViewById(com.talvaren.android.R.id.common_step_icon);
            common_header_content = findViewById(com.talvaren.android.R.id.common_header_content);
            backButton = findViewById(com.talvaren.android.R.id.back);

            common_step_icon.setVisibility(View.GONE);
            common_header.setText(getResources().getString(com.talvaren.android.R.string.social_media));
            common_header_content.setText(getResources().getString(com.talvaren.android.R.string.social_media_content));
            imageLogo.setImageResource(com.talvaren.android.R.drawable.ic_setting);
            imageLogo.setVisibility(View.VISIBLE);
            navigation_text.setVisibility(View.GONE);
            // setPadding takes pixels, so the header's top gap is 50 px at any screen density and
            // the other sides become 0.
            common_header.setPadding(0, 50, 0, 0);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            shareOrderYes = findViewById(com.talvaren.android.R.id.shareOrderYes);
            shareOrderNo = findViewById(com.talvaren.android.R.id.shareOrderNo);
            ShareWatchlistAlways = findViewById(com.talvaren.android.R.id.ShareWatchlistAlways);
            ShareWatchlistOnlyFromApp = findViewById(com.talvaren.android.R.id.ShareWatchlistOnlyFromApp);
            ShareWatchlistNever = findViewById(com.talvaren.android.R.id.ShareWatchlistNever);
            ShareNewsYes = findViewById(com.talvaren.android.R.id.ShareNewsYes);
            ShareNewsNo = findViewById(com.talvaren.android.R.id.ShareNewsNo);

            shareOderOption = findViewById(com.talvaren.android.R.id.shareOderOption);
            shareWatchlistOption = findViewById(com.talvaren.android.R.id.ShareWatchlistOption);
            shareNewsOption = findViewById(com.talvaren.android.R.id.ShareNewsOption);
            saveButton = findViewById(com.talvaren.android.R.id.bt_save);
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // getCheckedRadioButtonId gives -1 when nothing is checked. The lookup
                        // then yields null, and the save ends in the catch below without sending a
                        // request.
                        RadioButton shareOrder = findViewById(shareOderOption.getCheckedRadioButtonId());
                        // The choice follows the label text, not the view id: a label equal to the
                        // yes string, ignoring case, gives true, and anything else gives false.
                        if (shareOrder.getText().toString().equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.yes))) {
                            shareOptionSelection = true;
                        } else {
                            shareOptionSelection = false;
                        }
                        RadioButton shareNews = findViewById(shareNewsOption.getCheckedRadioButtonId());
                        if (shareNews.getText().toString().equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.yes))) {
                            shareNewsSelection = true;
                        } else {
                            shareNewsSelection = false;
                        }
                        RadioButton shareWatchlist = findViewById(shareWatchlistOption.getCheckedRadioButtonId());
                        // For example, a checked label matching the always string gives "1", one
                        // matching only_when_you gives "2", and any other, such as the never
                        // option, gives "3".
                        if (shareWatchlist.getText().toString().equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.always))) {
                            shareWatchlistSelection = "1";
                        } else if (shareWatchlist.getText().toString().equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.only_when_you))) {
                            shareWatchlistSelection = "2";
                        } else {
                            shareWatchlistSelection = "3";
                        }
                        // The save uses the same key as the fetch. Its response is handled in
                        // onError2 as a PreferencesFetchResponse.
                        repository.executeRequest("v1/user-social-settings/", ManageSettingActivity.this, repository.apiInterfaceSocial.updateSocialSettings(ApplicationData.instance.getAccessToken(), shareOptionSelection, shareWatchlistSelection, shareNewsSelection));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
