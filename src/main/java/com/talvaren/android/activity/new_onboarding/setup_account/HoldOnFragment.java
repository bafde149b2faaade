/*
 * Shows a fixed screen of one image and two texts, with no listeners and no data loading.
 * onCreateView inflates the layout, looks up the three required views and wraps them, with the
 * root NestedScrollView, in a HoldOnBinding. If a lookup returns null, id still holds that view's
 * id, and the NullPointerException names its resource.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.datastore.preferences.b_2;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;

import app.binding.HoldOnBinding;

public class HoldOnFragment extends Fragment {

    private HoldOnBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hold_on, container, false);
        int id;

        id = R.id.ivHoldOn;
        AppCompatImageView ivHoldOn = (AppCompatImageView) b_2.findChildViewById(view, id);
        if (ivHoldOn != null) {
            id = R.id.tvHoldOnHeader;
            TextView tvHoldOnHeader = (TextView) b_2.findChildViewById(view, id);
            if (tvHoldOnHeader != null) {
                id = R.id.tvPremierExperienceDesc;
                TextView tvPremierExperienceDesc = (TextView) b_2.findChildViewById(view, id);
                if (tvPremierExperienceDesc != null) {
                    binding = new HoldOnBinding((NestedScrollView) view, ivHoldOn, tvHoldOnHeader, tvPremierExperienceDesc);
                    // The binding's root view becomes the fragment's content.
                    return binding.getRootView();
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
