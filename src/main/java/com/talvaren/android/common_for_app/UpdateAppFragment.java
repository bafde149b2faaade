/*
 * Shows an app update screen in two modes, chosen by the screen_from argument. With "forceUpdate"
 * the not-now link is hidden and the we_are_better texts are shown. Any other value, or no
 * argument, shows the new-update texts and the link. Both click listeners receive this fragment,
 * and the not-now listener reaches the constructor's JsonTextListener through getItemClickValue.
 */
package com.talvaren.android.common_for_app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.callback4.JsonTextListener;

import com.talvaren.android.R;

public class UpdateAppFragment extends Fragment {

    private Button btnUpdateApp;
    private TextView tvNotNow;
    private TextView txTitle;

    private TextView txContent;
    /**
     * Starts as empty, so the equalsIgnoreCase check below works when no argument is given.
     */
    private String type = "";

    public static final int NONE = 0;
    private JsonTextListener itemClickValue;
    /**
     * The listener is kept only in this field and not in the arguments. A fragment the system
     * recreates through the no-argument constructor therefore has none, and its not-now clicks do
     * nothing.
     */
    public UpdateAppFragment(JsonTextListener call) {
        itemClickValue = call;
    }

    public UpdateAppFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_update_app, container, false);

        btnUpdateApp = view.findViewById(R.id.btnUpdateApp);
        txTitle = view.findViewById(R.id.txTitle);
        txContent = view.findViewById(R.id.txContent);
        tvNotNow = view.findViewById(R.id.tvNotNow);

        try {
            Bundle data = getArguments();
            if (data != null) {
                if (data.containsKey("screen_from")) {
                    type = data.getString("screen_from");
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Case is ignored, so "ForceUpdate" also selects the forced mode.
        if (type.equalsIgnoreCase("forceUpdate")) {
            tvNotNow.setVisibility(View.GONE);

            txTitle.setText(getResources().getString(R.string.we_are_better));
            txContent.setText(getResources().getString(R.string.we_are_better1));
        } else {
            tvNotNow.setVisibility(View.VISIBLE);


            txTitle.setText(getResources().getString(R.string.new_update_available));
            txContent.setText(getResources().getString(R.string.new_update_available_content));
        }


        btnUpdateApp.setOnClickListener(new UpdateAppClickListener(this));

        tvNotNow.setOnClickListener(new NotNowClickListener(this));

        return view;

    }

    /**
     * Static accessor used by NotNowClickListener. It returns null for a fragment built without a
     * listener.
     */
    public static JsonTextListener getItemClickValue(UpdateAppFragment fragment) {
        return fragment.itemClickValue;
    }
}
