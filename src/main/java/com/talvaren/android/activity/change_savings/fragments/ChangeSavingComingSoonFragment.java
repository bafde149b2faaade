/*
 * Shows a static coming-soon screen: the fragment only inflates its layout, without attaching it
 * to the container, and keeps no state.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;

public class ChangeSavingComingSoonFragment extends Fragment {

    /**
     * Adds nothing to the base onCreate; the fragment has no arguments or saved state to read.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_saving_coming_soon, container, false);
    }
}
