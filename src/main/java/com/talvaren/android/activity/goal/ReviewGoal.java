/*
 * Shows the goal review screen by configuring the shared header views and filling an expandable
 * list with three fixed "Monthly Payment" parent rows and three empty BankAccountInfo children.
 */
package com.talvaren.android.activity.goal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.data_controls.GoalExpandableAdapter;
import com.talvaren.android.response_pojoUtility.pojoProTrade.BankAccountInfo;
import com.talvaren.android.response_pojoUtility.pojoProTrade.RecurringPaymentInfo;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

public class ReviewGoal extends BaseActivity {
    ImageView back,stepIcon,imageLogo;
    TextView header,content,navigationText;
    TextInputEditText userId;
    Button next;
    private  ExpandableListView expList;
    private GoalExpandableAdapter expandableAdapter;
    /**
     * Public and static, so other classes can see it, and it is replaced with a fresh list each
     * time initView runs.
     */
    public static ArrayList<BankAccountInfo> childList;
    private ArrayList<RecurringPaymentInfo> parents;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_goal);
        AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);
        initView();

    }
    private void initView() {
        back = findViewById(R.id.back);
        stepIcon = findViewById(R.id.common_step_icon);
        imageLogo = findViewById(R.id.image_logo);
        header = findViewById(R.id.common_header);
        content = findViewById(R.id.common_header_content);
        navigationText = findViewById(R.id.navigation_text);
        userId = findViewById(R.id.user_id);
        next = findViewById(R.id.next);

        back.setVisibility(View.VISIBLE);
        stepIcon.setVisibility(View.GONE);
        // The step icon gets an image even though it has just been hidden.
        stepIcon.setImageResource(R.drawable.ic_goal_payment_step2);
        navigationText.setVisibility(View.INVISIBLE);
        header.setText(getString(R.string.review_goal));
        content.setVisibility(View.GONE);
        imageLogo.setVisibility(View.VISIBLE);
        imageLogo.setImageResource(R.drawable.ic_goal_review);


        expList = (ExpandableListView)findViewById(R.id.expandale_list);
        expList.setDivider(null);
        // Parent titles are hardcoded labels, and each child is a default-constructed
        // BankAccountInfo with no data set.
        parents = new ArrayList<>();
        parents.add(new RecurringPaymentInfo("Monthly Payment"));
        parents.add(new RecurringPaymentInfo("Monthly Payment1"));
        parents.add(new RecurringPaymentInfo("Monthly Payment2"));

        //here we set the parents and the children

        childList = new ArrayList<>();

        childList.add(new BankAccountInfo());
        childList.add(new BankAccountInfo());
        childList.add(new BankAccountInfo());


        // The adapter also receives the list view itself along with the child and parent lists.
        expandableAdapter = new GoalExpandableAdapter(expList,this, childList, parents);
        expList.setAdapter(expandableAdapter);

    }
}
