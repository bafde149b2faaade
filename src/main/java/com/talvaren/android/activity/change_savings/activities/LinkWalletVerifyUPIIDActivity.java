/*
 * Shows a wallet-link confirmation screen with a header, a terms checkbox and a confirm button.
 * Clicking confirm opens a full-screen, non-cancelable dialog and starts a background thread that
 * sleeps for three seconds. The thread then posts back to the main thread, which dismisses the
 * dialog, opens ChangeSavingsAcivatedActivity with the forwarded extras and finishes this screen.
 * onDestroy dismisses any dialog still showing, and the posted step skips navigation once the
 * dialog is gone.
 */
package com.talvaren.android.activity.change_savings.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public class LinkWalletVerifyUPIIDActivity extends BaseActivity {

    View commonupperhalf, view;
    private ImageView backbuttonIv , commonPatternsIv , commonLoaderIv;
    private TextView common_header , common_navigation;
    private TextView commonheader_content , confirm;
    private CheckBox checkBox;
    private String from , value;
    private boolean smsoff = false;
    /**
     * Keeps the most recent dialog so onDestroy can dismiss it.
     */
    private Dialog verifyDialog;
    @Override
    public final void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        try{
            setContentView(R.layout.activity_linnk_wallet_verify_upiidactivity);

            // from, value and smsoff are only passed on to the activated screen.
            if (getIntent() != null) {
                from = getIntent().getStringExtra("from");
                value = getIntent().getStringExtra("value");
                smsoff = getIntent().getBooleanExtra("smsoff", false);
            }

            // The checkbox and confirm button sit inside the link_wallet_verify_upiid_layout view,
            // while the header widgets sit inside the common upper-half view.
            commonupperhalf = findViewById(R.id.common_upper_half_layout);
            view = findViewById(R.id.link_wallet_verify_upiid_layout);
            checkBox = view.findViewById(R.id.checkbox_tc);
            confirm = view.findViewById(R.id.continue_btn_tv);

            common_header = commonupperhalf.findViewById(R.id.common_header);
            commonheader_content = commonupperhalf.findViewById(R.id.common_header_content);
            common_navigation = commonupperhalf.findViewById(R.id.navigation_text);
            commonLoaderIv= commonupperhalf.findViewById(R.id.common_step_icon);
            commonPatternsIv= commonupperhalf.findViewById(R.id.image_logo);
            backbuttonIv = commonupperhalf.findViewById(R.id.back);

            common_header.setText("Link Wallet");
            commonheader_content.setText("We will send an OTP to your number");
            commonheader_content.setVisibility(View.VISIBLE);
            commonLoaderIv.setVisibility(View.GONE);
            common_navigation.setVisibility(View.GONE);
            commonPatternsIv.setImageResource(R.drawable.ic_signup_link_wallets_icon);
            commonPatternsIv.setVisibility(View.VISIBLE);

            // On this screen the checkbox only swaps its background and shows a toast. It does not
            // enable or disable the confirm button.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
                    if (isChecked) {
                        checkBox.setBackground(getResources().getDrawable(R.drawable.ic_selected));
                        Toast.makeText(buttonView.getContext(), "Checked", Toast.LENGTH_SHORT).show();

                    } else {
                        checkBox.setBackground(getResources().getDrawable(R.drawable.ic_checkbox_stroke));
                        Toast.makeText(buttonView.getContext(), "UnChecked", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            confirm.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick( View v ) {
                    // Theme_Light makes the dialog cover the screen. setCancelable(false) stops
                    // back presses and outside taps from closing it during the wait.
                    Dialog dialog = new Dialog(LinkWalletVerifyUPIIDActivity.this , android.R.style.Theme_Light);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    verifyDialog = dialog;
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    View view = LayoutInflater.from(LinkWalletVerifyUPIIDActivity.this).inflate(R.layout.splash_screen_withdark_shadow , null);
                    TextView header = view.findViewById(R.id.sp_header);
                    header.setText(R.string.hold_on_while_we_verify);
                    // The Handler is created in the click callback on the main thread, so
                    // runnables posted to it run on the UI thread.
                    final Handler mHandler = new Handler();
                    // Shows the verification dialog for a fixed delay before moving on
                    Thread splashTread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The 3000 ms wait happens on the worker thread, so the UI stays
                                // responsive while the dialog is up. An interrupt during the sleep
                                // is caught and skips the posted step.
                                Thread.sleep(3000);
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // If the dialog was already dismissed, for example by
                                        // onDestroy, the navigation is skipped.
                                        if (!dialog.isShowing()) return;
                                        dialog.dismiss();
                                        Intent i = new Intent(LinkWalletVerifyUPIIDActivity.this, ChangeSavingsAcivatedActivity.class);
                                        i.putExtra("value",value);
                                        i.putExtra("button" , "link another wallet");
                                        i.putExtra("from", from);
                                        i.putExtra("smsoff", smsoff);
                                        i.putExtra("failure" , "continue");
                                        i.putExtra("icon1",R.drawable.google_pay);
                                        i.putExtra("header" , "Google Pay linked");
                                        startActivity(i);
                                        // finish removes this screen from the back stack, so back
                                        // from the activated screen does not return here.
                                        finish();

                                    }
                                });


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    });
                    // The dialog is shown right after the thread starts, in the same main-thread
                    // callback. The posted runnable can only run after this callback returns, so
                    // the dismiss always comes after the show.
                    splashTread.start();
                    TextView subheader = view.findViewById(R.id.sp_header_content);
                    subheader.setVisibility(View.GONE);
                    dialog.setContentView(view);
                    dialog.show();


                }
            });

            backbuttonIv.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick( View v ) {
                    onBackPressed();
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog still on screen before the activity goes away, so its window does not
        // outlive the activity.
        if (verifyDialog != null && verifyDialog.isShowing()) {
            verifyDialog.dismiss();
        }
        super.onDestroy();
    }
}
