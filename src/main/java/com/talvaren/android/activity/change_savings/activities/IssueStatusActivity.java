/*
 * Shows one support ticket's details and a conversation list on a bottom-sheet layout. onCreate
 * reads the ticket from the launching intent and binds the shared header and the sheet's views. It
 * then calls populateTicketDetails, which needs those views and the ticket field already set, and
 * fills the chat list from sampleQuestions. Each step sits in a try block that logs and carries
 * on, so a failure leaves the screen partly filled rather than closing it.
 */
package com.talvaren.android.activity.change_savings.activities;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.ChatMessageAdapter;
import com.talvaren.android.response_pojoUtility.pojoChangeSavings.MessageItem;
import com.talvaren.android.response_pojoUtility.pojoChangeSavings.SupportTicketItem;

import java.util.ArrayList;

public class IssueStatusActivity extends BaseActivity {
    private ImageView commonLoaderIv;
    private TextView common_header,common_navigation,commonheader_content;
    private ImageView commonPatternsIv;
    View commonupperhalf,view;
    private TextView status_tv,createdon_tv,ticket_number_tv,issue_header,issue_descriptions;
    private ImageView backbuttonIv;
    /**
     * Null until onCreate reads the "data" extra. It stays null when that extra is missing or is
     * not a SupportTicketItem, and populateTicketDetails then does nothing.
     */
    private SupportTicketItem ticketsModel;
    private RecyclerView chatRecyclerView;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_status);
        try {
            // Uses the same "IssueStatus" tag that onDestroy passes to logScreenExit, so the two calls
            // bracket this screen's lifetime.
            androidx.datastore.preferences.b_2.logScreenOpen("IssueStatus");

            try{
                if(getIntent()!=null&&getIntent().hasExtra("data")){
                    // A value of the wrong type throws ClassCastException here; the catch below
                    // logs it and ticketsModel stays null.
                    ticketsModel = (SupportTicketItem)getIntent().getSerializableExtra("data");
                }
            }catch (Exception e){
                e.printStackTrace();

            }
            view = findViewById(com.talvaren.android.R.id.bottom_sheet_layout);
            // Header views are looked up inside the included in1 layout and ticket views inside
            // bottom_sheet_layout, so each id resolves within its own container.
            commonupperhalf = findViewById(R.id.in1);
            common_header = commonupperhalf.findViewById(com.talvaren.android.R.id.common_header);
            commonheader_content = commonupperhalf.findViewById(com.talvaren.android.R.id.common_header_content);
            common_navigation = commonupperhalf.findViewById(com.talvaren.android.R.id.navigation_text);
            commonLoaderIv = commonupperhalf.findViewById(com.talvaren.android.R.id.common_step_icon);
            commonPatternsIv = commonupperhalf.findViewById(com.talvaren.android.R.id.image_logo);
            backbuttonIv = commonupperhalf.findViewById(com.talvaren.android.R.id.back);
            common_header.setText("Issue Status");
            commonheader_content.setVisibility(View.GONE);
            commonLoaderIv.setVisibility(View.GONE);
            common_navigation.setVisibility(View.GONE);
            commonPatternsIv.setVisibility(View.GONE);
            commonPatternsIv.setVisibility(View.VISIBLE);
            chatRecyclerView = view.findViewById(R.id.chat_recycler_view);
            status_tv = view.findViewById(R.id.status_tv);
            ticket_number_tv = view.findViewById(R.id.ticket_number_tv);
            createdon_tv = view.findViewById(R.id.createdon_tv);
            issue_header = view.findViewById(R.id.issue_header_value);
            issue_descriptions = view.findViewById(R.id.issue_descriptions_value);

            // Must run after the findViewById calls above, because it writes straight into those
            // fields.
            populateTicketDetails();
            // The chat list shows the fixed messages from sampleQuestions, not anything taken from
            // the ticket.
            setupChatRecyclerview(chatRecyclerView,sampleQuestions());


            backbuttonIv.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    onBackPressed();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Takes a raw ArrayList and hands it to ChatMessageAdapter without a type check; the only
     * caller passes the MessageItem list from sampleQuestions.
     */
    private void setupChatRecyclerview(RecyclerView recyclerView, ArrayList questions)
    {
        try
        {
            ChatMessageAdapter adapter = new ChatMessageAdapter(this,questions);
            // Messages stack top to bottom, not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns four MessageItems. Their first argument runs 0, 1, 0, 1, and their text repeats one
     * sentence one, two, four and six times, so the entries grow in length down the list. It is
     * static and touches no activity state.
     */
    public static ArrayList sampleQuestions(){
        ArrayList<MessageItem> questions = new ArrayList<>();
        try{
            questions.add(new MessageItem(0,"What is the refund status on my stocks redeemed on 1st Jan?"));
            questions.add(new MessageItem(1,"What is the refund status on my stocks redeemed on 1st Jan?"
                    +"What is the refund status on my stocks redeemed on 1st Jan?"));
            questions.add(new MessageItem(0,"What is the refund status on my stocks redeemed on 1st Jan?"
                    +"What is the refund status on my stocks redeemed on 1st Jan?"
                    +"What is the refund status on my stocks redeemed on 1st Jan?"
                    +"What is the refund status on my stocks redeemed on 1st Jan?"));
            questions.add(new MessageItem(1,"What is the refund status on my stocks redeemed on 1st Jan?"
                    +"What is the refund status on my stocks redeemed on 1st Jan?"
                    +"What is the refund status on my stocks redeemed on 1st Jan?"
                    +"What is the refund status on my stocks redeemed on 1st Jan?"
                    +"What is the refund status on my stocks redeemed on 1st Jan?"
                    +"What is the refund status on my stocks redeemed on 1st Jan?"));
        }catch(Exception e){
            e.printStackTrace();
        }
        return questions;
    }
 @Override
public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the logScreenOpen call in onCreate, using the same tag.
        androidx.datastore.preferences.b_2.logScreenExit("IssueStatus");
    }
    /**
     * Copies the ticket's fields into the views and colours the status. Any exception, including a
     * null status reaching contains, is logged, and the views after that point stay as they were.
     */
    public final void populateTicketDetails() {
        try {
            if(ticketsModel==null)
                return;
            status_tv.setText(ticketsModel.getStatus());
            ticket_number_tv.setText(ticketsModel.getId());
            // The two patterns differ only by the comma after the month.
            createdon_tv.setText(AppUtils.convertDateFormat(ticketsModel.getDate(), "dd MMM yyyy","dd MMM, yyyy"));
            issue_header.setText(ticketsModel.getTicket());
            issue_descriptions.setText(ticketsModel.getDescription());
            // Lets a long description scroll inside its own TextView instead of being cut off.
            issue_descriptions.setMovementMethod(new ScrollingMovementMethod());

            // The match is by substring and case-sensitive, so any status containing "Resolved"
            // gets the first colour and every other value gets the second.
            if(ticketsModel.getStatus().contains("Resolved")){
                status_tv.setTextColor(getResources().getColor(R.color.text_00B871));
            }else{
                status_tv.setTextColor(getResources().getColor(R.color.dark_yellow));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
