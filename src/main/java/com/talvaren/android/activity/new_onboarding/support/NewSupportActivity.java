/*
 * Shows the support screen: contact options, a short list of recent tickets and rows leading to
 * other help. onCreate inflates the binding, creates the ticket list and its adapter, attaches one
 * listener object per row, and calls fetchSupportData, which sends two requests that both report
 * back to this activity. Responses are told apart by their url key: onError2 gets the parsed
 * objects, filling the contact fields and rows or handing tickets to populateTickets, while
 * onComplete gets a message string, hides the contact rows for the info request and toasts the
 * text. The package's listener classes reach private state through the static accessors and
 * openWhatsApp.
 */
package com.talvaren.android.activity.new_onboarding.support;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.model.contact.ContactResponse;
import app.support.TicketPage;
import app.binding.HelpCenterBinding;

import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.TicketsAdapter;
import com.talvaren.android.response_pojoUtility.pojoChangeSavings.SupportTicketItem;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class NewSupportActivity extends AppCompatActivity implements ApiCallback {

    // Shadows the R class inside this file, so resources are referenced fully qualified
    public static final int R = 0;

    private HelpCenterBinding binding;
    private ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Starts empty and is replaced only by a non-null phone from a valid info response; both the
     * dialer and the WhatsApp link read it at click time.
     */
    private String callUsNumber = "";
    private String helpDeskEmail = "";
    private String whatsappMessage = "";
    private TicketsAdapter ticketsRecyclerAdapter;
    /**
     * Handed to the adapter in onCreate and afterwards only cleared and appended to, never
     * reassigned, so the adapter always sees this same list.
     */
    private List<SupportTicketItem> tickets;
    /**
     * Sent with the support-issues request, asking for page 1 in pages of 2 tickets.
     */
    private int page = 1;
    private int pagesize = 2;
    private RestRepository repository;
    private String userName = "";
    private String appVersionName = "";
    private String deviceName = "";
    private String osName = "";

    /**
     * Static accessors let the listener classes in this package read or write the private field on
     * whichever instance they are given.
     */
    public static String getAppVersionName(NewSupportActivity activity) {
        return activity.appVersionName;
    }

    public static String getCallUsNumber(NewSupportActivity activity) {
        return activity.callUsNumber;
    }

    public static String getDeviceName(NewSupportActivity activity) {
        return activity.deviceName;
    }

    public static String getHelpDeskEmail(NewSupportActivity activity) {
        return activity.helpDeskEmail;
    }

    public static ActivityResultLauncher<Intent> getResultLauncher(NewSupportActivity activity) {
        return activity.resultLauncher;
    }

    public static String getUserName(NewSupportActivity activity) {
        return activity.userName;
    }

    public static void setAppVersionName(NewSupportActivity activity, String appVersionName) {
        activity.appVersionName = appVersionName;
    }

    public static void setDeviceName(NewSupportActivity activity, String deviceName) {
        activity.deviceName = deviceName;
    }

    public static void setUserName(NewSupportActivity activity, String userName) {
        activity.userName = userName;
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        binding = HelpCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppDateUtils.applyStatusBarColor(this, com.talvaren.android.R.color.risk_profile_top_background);
        // Must be set before fetchSupportData, which sends both requests through it.
        repository = RestRepository.getInstance();
        // Must exist before fetchSupportData, which may clear it, and before the adapter is built
        // around it.
        tickets = new ArrayList<>();
        fetchSupportData();
        try {
            ticketsRecyclerAdapter = new TicketsAdapter(this, tickets);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            binding.rvRecentTickets.setLayoutManager(linearLayoutManager);
            binding.rvRecentTickets.setAdapter(ticketsRecyclerAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.ivBack.setOnClickListener(new BackClickListener(this));
        binding.clCallUs.setOnClickListener(new CallUsClickListener(this));
        binding.clWhatsAppChat.setOnClickListener(new WhatsAppClickListener(this));
        binding.clHelpDesk.setOnClickListener(new EmailSupportClickListener(this));
        binding.clSubmitTicket.setOnClickListener(new SupportActivityClickListener(this));
        binding.clFAQ.setOnClickListener(new FaqClickListener(this));
        binding.cvRecentTickets.setOnClickListener(new RecentTicketClickListener(this));
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the text view's existing paint flags and only adds
        // the underline.
        binding.tvYesBankContactUs.setPaintFlags(binding.tvYesBankContactUs.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.tvYesBankContactUs.setOnClickListener(new AddBankFragment(this));
        // AndroidX requires registerForActivityResult to be called before the activity is started,
        // which calling it inside onCreate meets; listeners read the launcher through
        // getResultLauncher.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SupportResultCallback());
    }

    /**
     * Shows the overlay and empties the ticket list so a repeated fetch does not append to old
     * tickets, then sends both requests with the stored access token.
     */
    public final void fetchSupportData() {
        binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        if (tickets != null && tickets.size() > 0) {
            tickets.clear();
        }

        // The url string passed here is the key the callbacks compare against, so it must match
        // the literals in onError2 and onComplete exactly.
        repository.executeRequest("v1/issue-types/info", this, repository.apiInterfaceSupportIssues.getIssueTypesInfo(ApplicationData.instance.getAccessToken()));
        repository.executeRequest("v1/support-issues/", this, repository.apiInterfaceSupportIssues.getSupportIssues(ApplicationData.instance.getAccessToken(), page, pagesize));
    }

    @Override
    public final void onError2(Object response, String url) {
        try {
            // Hidden on each response, so whichever of the two requests answers first already
            // removes the overlay.
            binding.progressBar.progressOverlay.setVisibility(View.GONE);

            if (url.equals("v1/issue-types/info")) {
                try {
                    ContactResponse issuesInfo = (ContactResponse) response;
                    // A null body, null data or false status goes to AppUtils.handleErrorCode with
                    // SOMETHING_ERROR_CODE instead of touching the contact rows.
                    if (issuesInfo != null && issuesInfo.getData() != null && issuesInfo.isStatus()) {
                        // A null phone or email keeps the previous value, which starts as the
                        // empty string.
                        if (issuesInfo.getData().getPhone() != null) {
                            callUsNumber = issuesInfo.getData().getPhone();
                        }
                        if (issuesInfo.getData().getEmailId() != null) {
                            helpDeskEmail = issuesInfo.getData().getEmailId();
                        }

                        // Contact options show only when both the remote flag and the server allow them
                        if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.ONBOARDING_SUPPORT)
                                && issuesInfo.getData().isPhoneEnabled()) {
                            binding.clCallUs.setVisibility(View.VISIBLE);
                            binding.clHelpDesk.setVisibility(View.VISIBLE);
                            binding.clWhatsAppChat.setVisibility(View.VISIBLE);

                            // The number is passed as the format argument of call_us_at, while the
                            // email is shown as it is.
                            binding.tvTitleCallUs.setText(getString(com.talvaren.android.R.string.call_us_at, callUsNumber));
                            binding.tvTitleHelpDesk.setText(helpDeskEmail);
                        } else {
                            binding.clCallUs.setVisibility(View.GONE);
                            binding.clHelpDesk.setVisibility(View.GONE);
                            binding.clWhatsAppChat.setVisibility(View.GONE);
                        }


                    } else {
                        AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0,"");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Sits outside the inner try, so it runs even when the cast or parsing above
                // failed; the extra card shows only when the launching intent has from_mini_module
                // set to true, and false is the default.
                if (getIntent().getBooleanExtra("from_mini_module", false)) {
                    binding.cvYesBank.setVisibility(View.VISIBLE);
                }
            }  else if (url.equals("v1/support-issues/")) {
                try {
                    TicketPage responseCard = (TicketPage) response;
                    // Only a non-null page with a true status reaches populateTickets; anything
                    // else leaves the list and card unchanged.
                    if (responseCard != null && responseCard.getStatus()) {
                        populateTickets(responseCard);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String s, String fileName) {
        binding.progressBar.progressOverlay.setVisibility(View.GONE);
        try {

            if (fileName.equals("v1/issue-types/info")) {
                binding.clCallUs.setVisibility(View.GONE);
                binding.clHelpDesk.setVisibility(View.GONE);
                binding.clWhatsAppChat.setVisibility(View.GONE);
            }
            Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies subject, formatted creation time, status, transaction id and description of each
     * returned item into a new SupportTicketItem on the shared list, then shows or hides the card
     * and spacer. Example: a page of 2 items after a fresh fetch leaves the list at 2, so both
     * become VISIBLE; an empty page leaves 0 and both become GONE.
     */
    public final void populateTickets(TicketPage ticket) {
        try {
            for (int i = 0; i < ticket.getData().size(); i++) {
                tickets.add(new SupportTicketItem(ticket.getData().get(i).getSubject(), ticket.getData().get(i).getCreatedAtFormatted(), ticket.getData().get(i).getStatus(), ticket.getData().get(i).getTransactionId(), ticket.getData().get(i).getDescription()));
            }
            binding.cvRecentTickets.setVisibility(tickets.size() > 0 ? View.VISIBLE : View.GONE);
            binding.spaceView.setVisibility(tickets.size() > 0 ? View.VISIBLE : View.GONE);


            // The adapter holds this same list object, and notifyDataSetChanged makes the
            // RecyclerView rebind its rows from it, now including the appended items.
            ticketsRecyclerAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class SupportResultCallback implements ActivityResultCallback<ActivityResult> {
        @Override
        public void onActivityResult(ActivityResult result) {
        }
    }

    /**
     * Builds a WhatsApp send link to the support number with a fixed greeting and opens it in that
     * app only, or shows a toast when the package is not found.
     */
    public static void openWhatsApp(NewSupportActivity activity) {
        try {
            activity.whatsappMessage = "Hello, I need help with my Bluefield account";

            Intent mIntent = new Intent(Intent.ACTION_VIEW);

            PackageManager packageManager = activity.getPackageManager();
            boolean whatsAppInstalled;
            try {
                // getPackageInfo throws NameNotFoundException when the package is absent, so that
                // catch serves as the not-installed check.
                packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                whatsAppInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                whatsAppInstalled = false;
            }
            if (whatsAppInstalled) {
                // URLEncoder applies form encoding, so a comma becomes %2C and spaces become +,
                // for example "Hello, I" turns into "Hello%2C+I"; the phone value is inserted
                // without encoding.
                String url = "https://api.whatsapp.com/send?phone=" + activity.callUsNumber + "&text=" + URLEncoder.encode(activity.whatsappMessage, "UTF-8");
                // setPackage limits the intent to that app, so the link is not handed to a
                // browser.
                mIntent.setPackage("com.whatsapp");
                mIntent.setData(Uri.parse(url));
                activity.startActivity(mIntent);
            } else {
                Toast.makeText(activity, "Whatsapp is not installed in this device", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
