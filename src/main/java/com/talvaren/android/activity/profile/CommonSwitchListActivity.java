/*
 * Shows a settings screen whose rows are biometric security or five notification switches, chosen
 * by the "from" intent extra. onCreate reads the extra, then bindViews wires the header and calls
 * setupRecyclerView, which fills the shared list through loadSettingsList before the adapter is
 * built. Adapter callbacks (onCount, onPosition, onIndex) work on the row at a position. In
 * biometric mode a tap opens BiometricsActivity with request code 2812. A matching result flips
 * the row, and the new value is sent to "v1/set_biometric_security". onComplete and onError2 use
 * that request tag to route the reply, keeping or reverting the flip.
 */
package com.talvaren.android.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback3.LabelCountListener;
import app.callback3.PositionListener;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.onboarding.BiometricsActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.data_controls.profile.SettingsAdapter;
import com.talvaren.android.response_pojoUtility.BiometricSettingRequest;
import com.talvaren.android.response_pojoUtility.SettingsItem;
import com.talvaren.android.response_pojoUtility.api_response_pojo.MessageOnlyResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import prefs.PrefKeys;
import prefs.PrefsUtil;

import java.util.ArrayList;

public class CommonSwitchListActivity extends BaseActivity implements LabelCountListener, ApiCallback, PositionListener {
    private TextView completeLater, headerTitle, subTitle;
    private ImageView backButton, sideLogo, circleLogo;
    private FrameLayout progressBar;
    /**
     * Defaults to an empty string so the equalsIgnoreCase checks never see null when no extra is
     * passed. With that value no branch matches, so the header texts are not set and the list
     * stays empty.
     */
    private String from = "";
    private MaterialButton upload_button;
    private MaterialCardView form;
    private AppCompatTextView tvTitleInfo;
    private RecyclerView rvSettings;
    private SettingsAdapter adapter;
    private RestRepository repository;
    /**
     * Index of the row being changed, shared between the tap handlers, onActivityResult,
     * buildRequestBody and both response callbacks. -1 means no row has been chosen yet.
     */
    private int selectedPosition = -1;
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    ArrayList<SettingsItem> list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_common_switch_list);
            repository = RestRepository.getInstance();
            try {
                // getStringExtra is only called once extras exist, and "from" keeps its default
                // unless the extra is present.
                if (getIntent() != null && getIntent().getExtras() != null) {
                    if (getIntent().getStringExtra("from") != null) {
                        from = getIntent().getStringExtra("from");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Views are bound only after "from" is known, because the header text and the list
            // contents both branch on it.
            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            // onStart runs each time the screen becomes visible, so the availability check here
            // keeps the info line current after the user returns from another screen.
            // loadSettingsList only ran that check once, at creation.
            if (from.equalsIgnoreCase("bio_metric")) {
                String status = AppUtils.checkBiometricAvailability(CommonSwitchListActivity.this);
                // An empty status string hides the info line; any other value shows it.
                if (status.equalsIgnoreCase("")) {
                    tvTitleInfo.setVisibility(View.GONE);
                } else {
                    tvTitleInfo.setVisibility(View.VISIBLE);
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void bindViews() {
        try {
            completeLater = findViewById(R.id.navigation_text);
            backButton = findViewById(R.id.back);
            sideLogo = findViewById(R.id.image_logo);
            headerTitle = findViewById(R.id.common_header);
            subTitle = findViewById(R.id.common_header_content);
            circleLogo = findViewById(R.id.common_step_icon);


            progressBar = findViewById(R.id.progress_overlay);
            upload_button = findViewById(R.id.upload_button);
            form = findViewById(R.id.form);
            tvTitleInfo = findViewById(R.id.tvTitleInfo);

            // The debounced listener is the project's click wrapper, so handlers receive
            // onDebouncedClick rather than onClick.
            upload_button.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (CommonSwitchListActivity.getFrom(CommonSwitchListActivity.this).equalsIgnoreCase("bio_metric")) {


                    }
                }
            });

            backButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    finish();
                }
            });

            // setupHeader reads headerTitle, subTitle and the logos, so it must run after the
            // findViewById calls above.
            setupHeader();
            setupRecyclerView();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupHeader() {
        try {
            if (from.equalsIgnoreCase("bio_metric")) {
                headerTitle.setText(getResources().getString(R.string.bio_metric_security));
                subTitle.setText(getResources().getString(R.string.bio_metric_desc));

                circleLogo.setVisibility(View.GONE);
                sideLogo.setVisibility(View.VISIBLE);
                sideLogo.setImageResource(R.drawable.ic_settings_background_icon);
                completeLater.setVisibility(View.INVISIBLE);
            } else if (from.equalsIgnoreCase("notifications")) {
                // A trailing newline is appended to the notification title only, which adds an
                // empty line under it.
                headerTitle.setText(getResources().getString(R.string.notificaiton) + "\n");
                subTitle.setText(getResources().getString(R.string.notification_desc));

                circleLogo.setVisibility(View.GONE);
                sideLogo.setVisibility(View.VISIBLE);
                sideLogo.setImageResource(R.drawable.ic_settings_background_icon);
                completeLater.setVisibility(View.INVISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupRecyclerView() {
        try {
            rvSettings = findViewById(R.id.rvSettings);
            rvSettings.setLayoutManager(new LinearLayoutManager(this));
            // The list is filled before the adapter is constructed, so the adapter receives the
            // rows on creation.
            loadSettingsList();
            adapter = new SettingsAdapter(this, list, CommonSwitchListActivity.this, from);
            rvSettings.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void loadSettingsList() {
        try {
            // Clears earlier rows so that a repeated call rebuilds the list instead of adding
            // duplicates.
            if (list.size() > 0) {
                list.clear();
            }

            if (from.equalsIgnoreCase("bio_metric")) {
                SettingsItem item = new SettingsItem();
                item.setIcon(R.drawable.ic_bio_metrics);
                item.setTitle(getString(R.string.bio_metric));
                // The saved flag is read with false as the default, so the switch starts off until
                // a successful server reply has stored true.
                item.setEnabled((Boolean) PrefsUtil.getPref(CommonSwitchListActivity.this, false, PrefKeys.IS_BIO_METRIC_ENABLED));
                item.setRadio(true);
                list.add(item);
                // Same availability check as onStart, run here so the info line is correct on
                // first display.
                String status = AppUtils.checkBiometricAvailability(CommonSwitchListActivity.this);
                if (status.equalsIgnoreCase("")) {
                    tvTitleInfo.setVisibility(View.GONE);
                } else {
                    tvTitleInfo.setVisibility(View.VISIBLE);
                }

            } else if (from.equalsIgnoreCase("notifications")) {
                // Builds five rows in a fixed order: reminders, email updates, newsletter,
                // SMS/WhatsApp and messaging. Their positions 0 to 4 are the indices the callbacks
                // later receive. setEnabled is never called here, so each row keeps SettingsItem's
                // default state.
                for (int i = 0; i < 5; i++) {
                    SettingsItem item = new SettingsItem();
                    switch (i) {
                        case 0:
                            item.setIcon(R.drawable.ic_settings_notifications);
                            item.setTitle(getString(R.string.reminders));
                            item.setRadio(true);
                            break;
                        case 1:
                            item.setIcon(R.drawable.ic_settings_email_update);
                            item.setTitle(getString(R.string.lbl_email_update));
                            item.setRadio(true);
                            break;
                        case 2:
                            item.setIcon(R.drawable.ic_settings_news_letter);
                            item.setTitle(getString(R.string.news_letter));
                            item.setRadio(true);
                            break;
                        case 3:
                            item.setIcon(R.drawable.ic_settings_sms_whatsapp);
                            item.setTitle(getString(R.string.sms_whatsapp));
                            item.setRadio(true);
                            break;
                        case 4:
                            item.setIcon(R.drawable.ic_settings_messaging);
                            item.setTitle(getString(R.string.messaging));
                            item.setRadio(true);
                            break;
                    }
                    list.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessor for the mode of a given activity instance, used from the upload button's
     * anonymous listener.
     */
    public static String getFrom(CommonSwitchListActivity activity) {
        return activity.from;
    }

    @Override
    public void onLabel(String title) {

    }

    @Override
    public void onCount(int count) {
        try {
            if (from.equalsIgnoreCase("bio_metric")) {
                // Remembers the tapped row so onActivityResult can flip it after verification.
                selectedPosition = count;
                Intent mIntent = new Intent(CommonSwitchListActivity.this, BiometricsActivity.class);
                mIntent.putExtra("from", "settings");
                // The 2812 request code is the value onActivityResult matches against.
                startActivityForResult(mIntent, 2812);
            } else if (from.equalsIgnoreCase("notifications")) {
                // In notification mode the toggle is purely local: the row is flipped and redrawn,
                // and nothing is saved or sent.
                list.get(count).setEnabled(!list.get(count).isEnabled());
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Re-applies the row's current state and redraws the list.
    @Override
    public void onIndex(int position) {
        try {
            list.get(position).setEnabled(list.get(position).isEnabled());
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The biometric screen answers with 2812 once the user has been verified
            if (requestCode == 2812 && resultCode == 2812) {
                // Flips the row first, so that buildRequestBody sends the new value. Example: a
                // row at false becomes true, and the request carries enableBiometric true.
                list.get(selectedPosition).setEnabled(!list.get(selectedPosition).isEnabled());
                // The overlay stays up until onComplete or onError2 hides it.
                progressBar.setVisibility(View.VISIBLE);
                JsonObject requestBody = buildRequestBody();
                // The request tag passed first is the same string onComplete and onError2 compare
                // against to recognise this call.
                repository.executeRequest("v1/set_biometric_security", CommonSwitchListActivity.this, repository.apiInterface.setBiometricSecurity(ApplicationData.instance.getAccessToken(), requestBody));
            } else {
                // Any other request or result code leaves the row's value as it was and only
                // redraws the list.
                list.get(selectedPosition).setEnabled(list.get(selectedPosition).isEnabled());
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public JsonObject buildRequestBody() {
        try {
            BiometricSettingRequest biometricSettingRequest = new BiometricSettingRequest();
            // Reads the already-flipped value of the selected row and turns the request object
            // into a JsonObject with Gson.
            biometricSettingRequest.setEnableBiometric(list.get(selectedPosition).isEnabled());
            Gson gson = new Gson();
            return (JsonObject) gson.toJsonTree(biometricSettingRequest);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    @Override
    public void onComplete(String output, String request) {
        // The overlay is hidden before the try block, so it clears even if the rest of the handler
        // throws.
        progressBar.setVisibility(View.GONE);
        try {
            Toast.makeText(this, output, Toast.LENGTH_SHORT).show();
            // For the biometric call, the selected row is flipped once more and redrawn. A row set
            // to true in onActivityResult shows false again after this callback.
            if (request.equalsIgnoreCase("v1/set_biometric_security")) {
                list.get(selectedPosition).setEnabled(!list.get(selectedPosition).isEnabled());
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Receives the parsed API response; stores the new biometric setting when the call succeeded.
    @Override
    public void onError2(Object error, String request) {
        progressBar.setVisibility(View.GONE);
        try {
            if (request.equalsIgnoreCase("v1/set_biometric_security")) {
                // Casts the reply to MessageOnlyResponse; a reply of another type throws, and the
                // catch below handles it. A null reply changes nothing.
                MessageOnlyResponse messageOnlyResponse = (MessageOnlyResponse) error;
                if (messageOnlyResponse != null) {
                    if (messageOnlyResponse.getStatus()) {
                        Toast.makeText(CommonSwitchListActivity.this, messageOnlyResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        // Stores the row's current value under the same key loadSettingsList
                        // reads, so the next visit starts with it.
                        PrefsUtil.putPref(CommonSwitchListActivity.this, list.get(selectedPosition).isEnabled(), PrefKeys.IS_BIO_METRIC_ENABLED);
                    } else {
                        // On a false status the earlier local flip is reverted, so the switch
                        // returns to its value before the tap.
                        list.get(selectedPosition).setEnabled(!list.get(selectedPosition).isEnabled());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPosition(int position) {
        try {
            // The position is stored before the mode check, so the biometric flow and
            // onActivityResult both use this row.
            selectedPosition = position;
            if (from.equalsIgnoreCase("bio_metric")) {

                // A position of -1 means no row was chosen; a toast is shown and no verification
                // screen is opened.
                if (selectedPosition != -1) {
                    Intent mIntent = new Intent(CommonSwitchListActivity.this, BiometricsActivity.class);
                    mIntent.putExtra("from", "settings");
                    startActivityForResult(mIntent, 2812);
                } else {
                    Toast.makeText(CommonSwitchListActivity.this, "Please make changes to current settings", Toast.LENGTH_SHORT).show();
                }
            } else if (from.equalsIgnoreCase("notifications")) {
                // Same local flip as onCount: notification rows are only changed in memory.
                list.get(position).setEnabled(!list.get(position).isEnabled());
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
