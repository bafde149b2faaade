/*
 * Shows a success screen whose title, button labels, icons and button actions all come from the
 * launch Intent's extras. onCreate inflates the shared success layout, copies the extras into
 * fields, then picks one of four setups by the "value" extra: setchange, addbank, addcards or
 * linkwallet. Any other value gets only the fixed icon sizes, the congratulation image, the zoom
 * animation and the hidden views, and the layout's default text stays. Each button handler reads
 * "from", "value" and "smsoff" back through the static getters at click time. It passes them on to
 * the next screen as Intent extras or as fragment arguments.
 */
package com.talvaren.android.activity.change_savings.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;

/**
 * Activity that renders one of several success states, chosen by the launching Intent; it keeps no
 * state beyond the fields filled in onCreate.
 */
public class ChangeSavingsAcivatedActivity extends BaseActivity {

    /**
     * Outer container of the success UI; successLayout is found inside it, and every other view is
     * looked up inside successLayout.
     */
    View messageLayout;
    View successLayout;
    /**
     * failureButton and linkanotherAccount are both found by the link_another_account id, so they
     * hold the same view. The addbank and addcards setups use it as linkanotherAccount, and
     * linkwallet uses it as failureButton.
     */
    private TextView title, content, successButton, linkanotherAccount, failureButton;
    /**
     * icon1 is the large top image, resized to 400 px; icon2 is the smaller animated image,
     * resized to 150 px.
     */
    private ImageView icon1, icon2;
    /**
     * "from" and "valueString" start as empty strings and "smsoff" starts as false, so they can be
     * read before any extra is applied. They keep these values when the matching extra is absent.
     */
    private String valueString = "";
    private String from = "";
    private boolean smsoff = false;
    /**
     * Stay null when the matching extra is absent; setText(null) on a TextView then shows empty
     * text.
     */
    private String header, button, failure;
    /**
     * icon2Image holds a drawable resource id taken from the "icon1" extra; 0 means none was
     * supplied and the layout's image is kept.
     */
    private int icon1Image, icon2Image;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The superclass must run first so the activity is fully set up before the status bar and
        // content view are touched.
        super.onCreate(savedInstanceState);
        // Any exception thrown while building the screen is caught at the end of this method and
        // only printed. The screen then keeps whatever state setup had reached, and the extras
        // after the failing point are never read.
        try {
            // Colours the status bar before the content is inflated, so the screen shows the dark
            // green bar from its first frame.
            AppDateUtils.applyStatusBarColor(this, R.color.dark_green);
            setContentView(R.layout.activity_change_savings_acivated);
            messageLayout = findViewById(R.id.common_success_message_layout);
            // The success views are nested in the message layout, so the lookups are scoped to it
            // rather than to the whole activity.
            successLayout = messageLayout.findViewById(R.id.common_success);
            icon2 = successLayout.findViewById(R.id.icon2);
            icon1 = successLayout.findViewById(R.id.icon);

            icon1.setImageResource(R.drawable.ic_congrats);
            // LayoutParams heights are in pixels, not dp. They are set before the first layout
            // pass, so they take effect without a new layout request.
            icon1.getLayoutParams().height = 400;
            icon2.getLayoutParams().height = 150;

            title = successLayout.findViewById(R.id.header);
            failureButton = successLayout.findViewById(R.id.link_another_account);
            content = successLayout.findViewById(R.id.content);
            // The content text is hidden in every case; no setup below shows it again.
            content.setVisibility(View.GONE);
            successButton = successLayout.findViewById(R.id.success_button);
            linkanotherAccount = successLayout.findViewById(R.id.link_another_account);
            // Hidden by default. addbank and addcards show it as linkanotherAccount, and
            // linkwallet shows it as failureButton.
            linkanotherAccount.setVisibility(View.GONE);
            // The zoom animation starts for every value, even linkwallet, which hides icon2 a few
            // lines later.
            AppUtils.animateZoomIn(icon2);
            // Extras are read on every creation, including recreation from saved state, since the
            // launching Intent is kept across recreation.
            if (getIntent() != null) {
                if (getIntent() != null && getIntent().hasExtra("value")) {
                    valueString = getIntent().getStringExtra("value");
                }
                if (getIntent() != null && getIntent().hasExtra("button")) {
                    // Lowercased for display. If the key is present but holds a null value,
                    // toLowerCase throws and the catch below ends setup at this point.
                    button = getIntent().getStringExtra("button").toLowerCase();
                }
                if (getIntent() != null && getIntent().hasExtra("header")) {
                    header = getIntent().getStringExtra("header");
                }
                if (getIntent() != null && getIntent().hasExtra("from")) {
                    from = getIntent().getStringExtra("from");
                }
                if (getIntent() != null && getIntent().hasExtra("smsoff")) {
                    // Kept only to be forwarded; the flag decides nothing on this screen.
                    smsoff = getIntent().getBooleanExtra("smsoff", false);
                }
                if (getIntent() != null && getIntent().hasExtra("failure")) {
                    failure = getIntent().getStringExtra("failure");
                }
                if (getIntent() != null && getIntent().hasExtra("icon1")) {
                    // The extra named "icon1" lands in icon2Image. setchange, addbank and addcards
                    // apply it to icon2, while linkwallet applies it to icon1.
                    icon2Image = getIntent().getIntExtra("icon1", 0);
                }
            }
            // from is null only when the key was sent with a null value, and that case takes the
            // else branch. contentEquals needs an exact, case-sensitive match, so "SmsPermission"
            // also goes to the else branch.
            if (from != null && from.contentEquals("smspermission")) {
                // A switch on a null String throws NullPointerException, so a "value" key sent
                // with a null value skips all setup.
                if (valueString != null) {
                    // Values other than the four cases below match nothing and wire no click
                    // listeners.
                    switch (valueString) {
                        case "setchange":

                            title.setText(header);
                            title.setVisibility(View.VISIBLE);
                            icon1.setVisibility(View.VISIBLE);
                            successButton.setText(button);
                            successButton.setVisibility(View.VISIBLE);
                            // With no icon extra, icon2 keeps the image set in the layout.
                            if (icon2Image != 0) {
                                icon2.setImageResource(icon2Image);
                            }

                            successButton.setOnClickListener(new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    // The remote feature flag picks the destination. Both
                                    // destinations get the same "component_name" and "UI" extras,
                                    // and only the new home dashboard also gets a "route".
                                    if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                                        Intent intent = new Intent(ChangeSavingsAcivatedActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                                        intent.putExtra("route", "home_dashboard");
                                        // An Intent is Parcelable, so the whole launching Intent,
                                        // extras included, travels as the "component_name" extra.
                                        intent.putExtra("component_name", getIntent());
                                        intent.putExtra("UI", "change");
                                        // NEW_TASK with CLEAR_TOP removes any activities above an
                                        // existing instance of the target in its task, so the user
                                        // lands on the dashboard and not back in this flow.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        // Finishing removes this success screen, so Back from the
                                        // dashboard does not return to it.
                                        finish();
                                    } else {
                                        Intent intent = new Intent(ChangeSavingsAcivatedActivity.this, CommonOnBoardingActivity.class);
                                        intent.putExtra("component_name", getIntent());
                                        intent.putExtra("UI", "change");
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            });
                            break;
                        case "addbank":
                            title.setText(header);
                            // INVISIBLE hides the large icon but keeps its space, so the other
                            // views do not move up as they would with GONE.
                            icon1.setVisibility(View.INVISIBLE);
                            successButton.setText(button);
                            if (icon2Image != 0) {
                                icon2.setImageResource(icon2Image);
                            }
                            // The link text comes from the "failure" extra and is blank when that
                            // extra is absent.
                            linkanotherAccount.setText(failure);
                            linkanotherAccount.setVisibility(View.VISIBLE);
                            successButton.setVisibility(View.VISIBLE);
                            // The secondary link opens the bank list as a bottom sheet over this
                            // screen, which stays open underneath.
                            linkanotherAccount.setOnClickListener(new com.talvaren.android.common_for_app.DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    BankListBottomSheet selectBankFragment = new BankListBottomSheet();
                                    selectBankFragment.setCancelable(true);
                                    Bundle args = new Bundle();
                                    // Read through the getters when the user clicks, so the sheet
                                    // gets the values stored by onCreate.
                                    args.putString("from", getFrom(ChangeSavingsAcivatedActivity.this));
                                    args.putString("value", getValueString(ChangeSavingsAcivatedActivity.this));
                                    args.putBoolean("smsoff", getSmsoff(ChangeSavingsAcivatedActivity.this));
                                    // Arguments must be set before show, so the fragment can read
                                    // them when it is created.
                                    selectBankFragment.setArguments(args);
                                    // A newly built fragment has no tag yet, so getTag() is null
                                    // here and the sheet is shown untagged.
                                    selectBankFragment.show(getSupportFragmentManager(), selectBankFragment.getTag());
                                }
                            });
                            // The main button moves on to the card/wallet linking screen and
                            // finishes this one, so Back does not return here.
                            successButton.setOnClickListener(new com.talvaren.android.common_for_app.DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    Intent i = new Intent(ChangeSavingsAcivatedActivity.this, LinkCardWalletAccountActivity.class);
                                    i.putExtra("from", getFrom(ChangeSavingsAcivatedActivity.this));
                                    i.putExtra("value", getValueString(ChangeSavingsAcivatedActivity.this));
                                    i.putExtra("smsoff", getSmsoff(ChangeSavingsAcivatedActivity.this));
                                    startActivity(i);
                                    finish();
                                }
                            });
                            break;

                        // Same visuals as addbank, but with the roles swapped: here the link text
                        // finishes into the card/wallet screen and the main button opens the
                        // add-card sheet.
                        case "addcards":
                            title.setText(header);
                            icon1.setVisibility(View.INVISIBLE);
                            successButton.setText(button);
                            if (icon2Image != 0) {
                                icon2.setImageResource(icon2Image);
                            }
                            linkanotherAccount.setText(failure);
                            linkanotherAccount.setVisibility(View.VISIBLE);
                            successButton.setVisibility(View.VISIBLE);
                            linkanotherAccount.setOnClickListener(new com.talvaren.android.common_for_app.DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    Intent i = new Intent(ChangeSavingsAcivatedActivity.this, LinkCardWalletAccountActivity.class);
                                    i.putExtra("from", getFrom(ChangeSavingsAcivatedActivity.this));
                                    i.putExtra("value", getValueString(ChangeSavingsAcivatedActivity.this));
                                    i.putExtra("smsoff", getSmsoff(ChangeSavingsAcivatedActivity.this));
                                    startActivity(i);
                                    finish();
                                }
                            });
                            successButton.setOnClickListener(new com.talvaren.android.common_for_app.DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    // The add-card fragment is shown over this screen without
                                    // finishing it, so dismissing the fragment returns here.
                                    AddCardFragment addCardFragment = new AddCardFragment();
                                    addCardFragment.setCancelable(true);
                                    Bundle args = new Bundle();
                                    args.putString("from", getFrom(ChangeSavingsAcivatedActivity.this));
                                    args.putString("value", getValueString(ChangeSavingsAcivatedActivity.this));
                                    args.putBoolean("smsoff", getSmsoff(ChangeSavingsAcivatedActivity.this));
                                    addCardFragment.setArguments(args);
                                    addCardFragment.show(getSupportFragmentManager(), addCardFragment.getTag());
                                }
                            });
                            break;
                        case "linkwallet":
                            title.setText(header);
                            successButton.setText(button);
                            // Unlike the other cases, the supplied icon replaces the
                            // congratulation image on icon1 and has no zero check.
                            icon1.setImageResource(icon2Image);
                            // GONE removes icon2 and its space, so the layout closes up around the
                            // single icon.
                            icon2.setVisibility(View.GONE);
                            successButton.setVisibility(View.VISIBLE);
                            // failureButton is the same view that was hidden as linkanotherAccount
                            // above; this makes it visible again with the "failure" text.
                            failureButton.setVisibility(View.VISIBLE);
                            failureButton.setText(failure);
                            // Both buttons start the wallet linking screen with the same three
                            // extras and neither calls finish, so Back from that screen shows this
                            // one again.
                            successButton.setOnClickListener(new com.talvaren.android.common_for_app.DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    Intent i = new Intent(ChangeSavingsAcivatedActivity.this, LinkWalletAccountActivity.class);
                                    i.putExtra("from", getFrom(ChangeSavingsAcivatedActivity.this));
                                    i.putExtra("value", getValueString(ChangeSavingsAcivatedActivity.this));
                                    i.putExtra("smsoff", getSmsoff(ChangeSavingsAcivatedActivity.this));
                                    startActivity(i);
                                }
                            });
                            failureButton.setOnClickListener(new com.talvaren.android.common_for_app.DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    Intent i = new Intent(ChangeSavingsAcivatedActivity.this, LinkWalletAccountActivity.class);
                                    i.putExtra("from", getFrom(ChangeSavingsAcivatedActivity.this));
                                    i.putExtra("value", getValueString(ChangeSavingsAcivatedActivity.this));
                                    i.putExtra("smsoff", getSmsoff(ChangeSavingsAcivatedActivity.this));
                                    startActivity(i);
                                }
                            });
                            break;
                    }
                }
            } else {
                // Each case in this branch wires the same views, extras and destinations as the
                // smspermission branch above. A change to one branch has to be made in the other
                // for both entry paths to behave the same.
                if (valueString != null) {
                    switch (valueString) {
                        case "setchange":

                            title.setText(header);
                            title.setVisibility(View.VISIBLE);
                            icon1.setVisibility(View.VISIBLE);
                            successButton.setText(button);
                            successButton.setVisibility(View.VISIBLE);
                            if (icon2Image != 0) {
                                icon2.setImageResource(icon2Image);
                            }

                            // Same destination choice as in the smspermission branch: the feature
                            // flag picks the dashboard, and the original Intent is forwarded with
                            // NEW_TASK and CLEAR_TOP before this screen finishes.
                            successButton.setOnClickListener(new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                                        Intent intent = new Intent(ChangeSavingsAcivatedActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                                        intent.putExtra("route", "home_dashboard");
                                        intent.putExtra("component_name", getIntent());
                                        intent.putExtra("UI", "change");
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        Intent intent = new Intent(ChangeSavingsAcivatedActivity.this, CommonOnBoardingActivity.class);
                                        intent.putExtra("component_name", getIntent());
                                        intent.putExtra("UI", "change");
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            });
                            break;
                        // The link opens the bank list bottom sheet, and the main button finishes
                        // into the card/wallet linking screen.
                        case "addbank":
                            title.setText(header);
                            icon1.setVisibility(View.INVISIBLE);
                            successButton.setText(button);
                            if (icon2Image != 0) {
                                icon2.setImageResource(icon2Image);
                            }
                            linkanotherAccount.setText(failure);
                            linkanotherAccount.setVisibility(View.VISIBLE);
                            successButton.setVisibility(View.VISIBLE);
                            linkanotherAccount.setOnClickListener(new com.talvaren.android.common_for_app.DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    BankListBottomSheet selectBankFragment = new BankListBottomSheet();
                                    selectBankFragment.setCancelable(true);
                                    Bundle args = new Bundle();
                                    args.putString("from", getFrom(ChangeSavingsAcivatedActivity.this));
                                    args.putString("value", getValueString(ChangeSavingsAcivatedActivity.this));
                                    args.putBoolean("smsoff", getSmsoff(ChangeSavingsAcivatedActivity.this));
                                    selectBankFragment.setArguments(args);
                                    selectBankFragment.show(getSupportFragmentManager(), selectBankFragment.getTag());
                                }
                            });
                            successButton.setOnClickListener(new com.talvaren.android.common_for_app.DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    Intent i = new Intent(ChangeSavingsAcivatedActivity.this, LinkCardWalletAccountActivity.class);
                                    i.putExtra("from", getFrom(ChangeSavingsAcivatedActivity.this));
                                    i.putExtra("value", getValueString(ChangeSavingsAcivatedActivity.this));
                                    i.putExtra("smsoff", getSmsoff(ChangeSavingsAcivatedActivity.this));
                                    startActivity(i);
                                    finish();
                                }
                            });
                            break;

                        // The link finishes into the card/wallet linking screen, and the main
                        // button opens the add-card sheet over this one.
                        case "addcards":
                            title.setText(header);
                            icon1.setVisibility(View.INVISIBLE);
                            successButton.setText(button);
                            if (icon2Image != 0) {
                                icon2.setImageResource(icon2Image);
                            }
                            linkanotherAccount.setText(failure);
                            linkanotherAccount.setVisibility(View.VISIBLE);
                            successButton.setVisibility(View.VISIBLE);
                            linkanotherAccount.setOnClickListener(new com.talvaren.android.common_for_app.DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    Intent i = new Intent(ChangeSavingsAcivatedActivity.this, LinkCardWalletAccountActivity.class);
                                    i.putExtra("from", getFrom(ChangeSavingsAcivatedActivity.this));
                                    i.putExtra("value", getValueString(ChangeSavingsAcivatedActivity.this));
                                    i.putExtra("smsoff", getSmsoff(ChangeSavingsAcivatedActivity.this));
                                    startActivity(i);
                                    finish();
                                }
                            });
                            successButton.setOnClickListener(new com.talvaren.android.common_for_app.DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    AddCardFragment addCardFragment = new AddCardFragment();
                                    addCardFragment.setCancelable(true);
                                    Bundle args = new Bundle();
                                    args.putString("from", getFrom(ChangeSavingsAcivatedActivity.this));
                                    args.putString("value", getValueString(ChangeSavingsAcivatedActivity.this));
                                    args.putBoolean("smsoff", getSmsoff(ChangeSavingsAcivatedActivity.this));
                                    addCardFragment.setArguments(args);
                                    addCardFragment.show(getSupportFragmentManager(), addCardFragment.getTag());
                                }
                            });
                            break;
                        // The supplied icon goes on icon1 and icon2 is removed. Both buttons open
                        // the wallet linking screen and leave this one on the back stack.
                        case "linkwallet":
                            title.setText(header);
                            successButton.setText(button);
                            icon1.setImageResource(icon2Image);
                            icon2.setVisibility(View.GONE);
                            successButton.setVisibility(View.VISIBLE);
                            failureButton.setVisibility(View.VISIBLE);
                            failureButton.setText(failure);
                            successButton.setOnClickListener(new com.talvaren.android.common_for_app.DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    Intent i = new Intent(ChangeSavingsAcivatedActivity.this, LinkWalletAccountActivity.class);
                                    i.putExtra("from", getFrom(ChangeSavingsAcivatedActivity.this));
                                    i.putExtra("value", getValueString(ChangeSavingsAcivatedActivity.this));
                                    i.putExtra("smsoff", getSmsoff(ChangeSavingsAcivatedActivity.this));
                                    startActivity(i);
                                }
                            });
                            failureButton.setOnClickListener(new com.talvaren.android.common_for_app.DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    Intent i = new Intent(ChangeSavingsAcivatedActivity.this, LinkWalletAccountActivity.class);
                                    i.putExtra("from", getFrom(ChangeSavingsAcivatedActivity.this));
                                    i.putExtra("value", getValueString(ChangeSavingsAcivatedActivity.this));
                                    i.putExtra("smsoff", getSmsoff(ChangeSavingsAcivatedActivity.this));
                                    startActivity(i);
                                }
                            });
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // The failure is only printed, nothing is shown to the user, and the activity stays
            // open with the views as far as they were set up.
            e.printStackTrace();
        }
    }

    /**
     * Static accessors that take the activity let code outside this class, which cannot reach the
     * private fields, read them. Here the anonymous listeners call them with
     * ChangeSavingsAcivatedActivity.this. Returns false unless a "smsoff" extra was supplied.
     */
    public static boolean getSmsoff(ChangeSavingsAcivatedActivity changeSavingsAcivatedActivity) {
        return changeSavingsAcivatedActivity.smsoff;
    }

    /**
     * Returns "" when no "value" extra was supplied, or null when the key was present with a null
     * value.
     */
    public static String getValueString(ChangeSavingsAcivatedActivity changeSavingsAcivatedActivity) {
        return changeSavingsAcivatedActivity.valueString;
    }

    /**
     * Returns "" when no "from" extra was supplied, and "smspermission" for the first setup
     * branch.
     */
    public static String getFrom(ChangeSavingsAcivatedActivity changeSavingsAcivatedActivity) {
        return changeSavingsAcivatedActivity.from;
    }
}
