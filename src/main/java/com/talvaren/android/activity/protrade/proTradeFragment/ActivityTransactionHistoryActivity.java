package com.talvaren.android.activity.protrade.proTradeFragment;

import android.os.Bundle;
import android.view.View;

import app.binding.ActivityTrackBinding;

import com.talvaren.android.activity.startup.BaseActivity;

/**
 * Transaction history of one portfolio stock, opened by HistoryClickListener. The header shows the
 * "portfolioSymbolName" extra; the back arrow closes the screen. Until entries are loaded the
 * no-data view is shown.
 */
public class ActivityTransactionHistoryActivity extends BaseActivity {

    private ActivityTrackBinding binding;
    private String portfolioSymbolName;
    private String appreciateId;
    private String ricSymbol;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTrackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        portfolioSymbolName = getIntent().getStringExtra("portfolioSymbolName");
        appreciateId = getIntent().getStringExtra("appreciateId");
        ricSymbol = getIntent().getStringExtra("ricSymbol");
        binding.tvHeader.setText(portfolioSymbolName);
        binding.constraintNoActivityData.setVisibility(View.VISIBLE);
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
