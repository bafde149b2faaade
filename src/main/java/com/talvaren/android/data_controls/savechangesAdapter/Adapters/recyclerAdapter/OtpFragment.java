package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The OTP step that a row's link text opens in the data control container (R.id.fragment_data_control).
 * Only its factory is reached from the tree; the screen keeps the caller's bundle as its arguments.
 */
public class OtpFragment extends Fragment {

    public static OtpFragment newInstance(Bundle bundle) {
        OtpFragment fragment = new OtpFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
