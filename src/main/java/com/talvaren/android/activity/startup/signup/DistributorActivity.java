/*
 * Lets the user type a distributor code and passes it to the rest of sign-up through the static
 * DistributorCodeHolder.distributorCode, not through an activity result. The back icon closes the
 * screen and leaves the holder unchanged. Submit copies the field's text into the holder, then
 * closes.
 */
package com.talvaren.android.activity.startup.signup;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import app.binding.DistributorCodeBinding;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;

public class DistributorActivity extends AppCompatActivity {
CustomMaterialButton button;
ImageView imageView;
CustomEditText editButton;
    DistributorCodeBinding binding;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_distributor);
        imageView = findViewById(R.id.ivBack);
        button=findViewById(R.id.buttonSubmit);
        editButton=findViewById(R.id.distributorCode);
        imageView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick(View view) {
                finish();
            }
        });
        button.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick(View view) {
                // The text is not checked, so an empty field still overwrites any code stored
                // earlier.
                DistributorCodeHolder.distributorCode = editButton.getText();
                finish();
            }
        });

    }
}
