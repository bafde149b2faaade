/*
 * Shows one support ticket, passed as a serialized SupportTicketItem under the intent extra
 * "data". Its id, status, date, subject and description fill the labels. The status is coloured
 * green when it contains "Resolved" and dark yellow otherwise. logScreenOpen and logScreenExit are
 * called with the same screen name in onCreate and onDestroy.
 */
package com.talvaren.android.activity.minimodule.support;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;

import app.binding.TicketDetailBinding;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.response_pojoUtility.pojoChangeSavings.SupportTicketItem;

public class TicketDetailsActivity extends BaseActivity {
    TicketDetailBinding binding;
    private SupportTicketItem ticketsModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = TicketDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AppDateUtils.applyStatusBarColor(this, R.color.risk_profile_top_background);

        androidx.datastore.preferences.b_2.logScreenOpen("IssueStatus");

        try{
            // A missing extra or a failed cast leaves ticketsModel null, and then none of the
            // fields below are filled.
            if(getIntent()!=null && getIntent().hasExtra("data") ){
                ticketsModel=(SupportTicketItem)getIntent().getSerializableExtra("data");
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        try{
            if(ticketsModel==null) return;
            // The ticket number is shown as the string resource followed directly by the id.
            binding.txvTicketNumber.setText(getResources().getString(R.string.ticket_number)+ticketsModel.getId());
            binding.statusLableValue.setText(ticketsModel.getStatus());
            // Reformats the date from "dd MMM yyyy" to "dd MMM, yyyy", adding a comma after the
            // month.
            binding.dateLableValue.setText(AppUtils.convertDateFormat(ticketsModel.getDate(),"dd MMM yyyy","dd MMM, yyyy"));
            binding.subjectLableValue.setText(ticketsModel.getTicket());
            binding.descriptionLableValue.setText(ticketsModel.getDescription());
            // Lets a long description scroll inside its TextView.
            binding.descriptionLableValue.setMovementMethod(new ScrollingMovementMethod());

            // This is a case-sensitive substring test, so any status text containing "Resolved" is
            // green. A null status throws here after the texts are set, and the colour is left
            // unchanged.
            if(ticketsModel.getStatus().contains("Resolved")) {
                binding.statusLableValue.setTextColor(getResources().getColor(R.color.green));
            }else{
                binding.statusLableValue.setTextColor(getResources().getColor(R.color.dark_yellow));
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        binding.ivBack.setOnClickListener(new TicketBackClickListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        androidx.datastore.preferences.b_2.logScreenExit("IssueStatus");
    }
}
