/*
 * Shows a single title and description, passed in the intent as "title" and "description", as one
 * list item under the shared header. onCreate reads both extras first and puts the title in the
 * header. It then wraps the pair in a one-element ChangeSavingsInfo list for LearnMoreAdapter. The
 * back icon goes through onBackPressed.
 */
package com.talvaren.android.activity.change_savings.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.LearnMoreAdapter;
import com.talvaren.android.parsing_pojoUtility.pojoChangeSavings.ChangeSavingsInfo;

import java.util.ArrayList;

public class LearnMoreActivity extends BaseActivity{
    private ImageView commonLoaderIv;
    private TextView common_header,common_navigation,commonheader_content;
    private ImageView commonPatternsIv;
    View commonupperhalf,view;
    private ImageView backbuttonIv;
    /**
     * Both stay null when the intent has no extras or lacks the key; the header then shows no text
     * and the list item gets null values.
     */
    private String title;
    private String desc;

    /**
     * Adds nothing beyond the superclass behaviour; the back icon's listener calls it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
       }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Everything from setContentView on is inside this try. A failure is logged, and the
        // activity stays open with whatever was set up before it.
        try
        {
            setContentView(com.talvaren.android.R.layout.activity_learn_more);
            {
                // Uses the same "LearnMore" tag that onDestroy passes to logScreenExit.
                androidx.datastore.preferences.b_2.logScreenOpen("LearnMore");

                try{
                    // Only the extras bundle is checked, not each key, so a missing key just makes
                    // getStringExtra return null.
                    if(getIntent()!=null&&getIntent().getExtras()!=null){
                        title = getIntent().getStringExtra("title");
                        desc = getIntent().getStringExtra("description");
                    }
                }catch (Exception e){
                    e.printStackTrace();

                }
                view = findViewById(com.talvaren.android.R.id.bottom_sheet_layout);
                commonupperhalf = findViewById(com.talvaren.android.R.id.in1);
                common_header = commonupperhalf.findViewById(com.talvaren.android.R.id.common_header);
                commonheader_content = commonupperhalf.findViewById(com.talvaren.android.R.id.common_header_content);
                common_navigation = commonupperhalf.findViewById(com.talvaren.android.R.id.navigation_text);
                commonLoaderIv = commonupperhalf.findViewById(com.talvaren.android.R.id.common_step_icon);
                commonPatternsIv = commonupperhalf.findViewById(com.talvaren.android.R.id.image_logo);
                backbuttonIv = commonupperhalf.findViewById(com.talvaren.android.R.id.back);
                // Widening the header to MATCH_PARENT gives a long title the full row to wrap in,
                // instead of its content width.
                ViewGroup.LayoutParams commonheader_layoutParams =common_header.getLayoutParams();
                commonheader_layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                common_header.setLayoutParams(commonheader_layoutParams);
                common_header.setText(title);
                commonheader_content.setVisibility(View.GONE);
                commonLoaderIv.setVisibility(View.GONE);
                common_navigation.setVisibility(View.GONE);
                commonPatternsIv.setVisibility(View.GONE);
                commonPatternsIv.setVisibility(View.VISIBLE);
                RecyclerView recyclerView = view.findViewById(R.id.where_we_invest_recycler_view);
                // The list always holds exactly one entry, built from the same title and
                // description as the header.
                ArrayList<ChangeSavingsInfo> mstocks =new ArrayList<>();
                mstocks.add(new ChangeSavingsInfo(title,desc));
                LearnMoreAdapter adapter = new LearnMoreAdapter(this,mstocks);
                // Not reversed.
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(adapter);


                backbuttonIv.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {
                        onBackPressed();
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the logScreenOpen call in onCreate, using the same tag.
        androidx.datastore.preferences.b_2.logScreenExit("LearnMore");
    }
}
