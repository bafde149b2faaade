/*
 * A four-dot passcode indicator: setPasscodeLength fills the first N dots with the selected
 * drawable and shows the rest as unselected. The constructor inflates the layout into this view
 * and then draws the empty state from passcodeLength, which starts at 0.
 */
package com.talvaren.android.common_for_app.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;

import app.binding.PasscodeBinding4;

public class CustomPassCode extends ConstraintLayout {
    private PasscodeBinding4 binding;
    private Context context;
    /**
     * Only the constructor reads this; later calls to setPasscodeLength do not store their value
     * here.
     */
    private int passcodeLength = 0;


    public CustomPassCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        try {
            binding = PasscodeBinding4.inflate(LayoutInflater.from(context), this);
                setPasscodeLength(passcodeLength);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Any value outside 1 to 4, including 0, negatives and numbers above 4, falls to the default
     * branch and shows all four dots empty. For example, 3 fills dots one to three and leaves the
     * fourth empty. Each case sets all four images, so no state is left over from an earlier call.
     */
    public void setPasscodeLength(int value) {
        try {
            switch (value) {
                default:
                    binding.ivPasscode1.setImageResource(R.drawable.ic_passcode_unselected);
                    binding.ivPasscode2.setImageResource(R.drawable.ic_passcode_unselected);
                    binding.ivPasscode3.setImageResource(R.drawable.ic_passcode_unselected);
                    binding.ivPasscode4.setImageResource(R.drawable.ic_passcode_unselected);
                    break;
                case 1:
                    binding.ivPasscode1.setImageResource(R.drawable.ic_passcode_selected);
                    binding.ivPasscode2.setImageResource(R.drawable.ic_passcode_unselected);
                    binding.ivPasscode3.setImageResource(R.drawable.ic_passcode_unselected);
                    binding.ivPasscode4.setImageResource(R.drawable.ic_passcode_unselected);
                    break;
                case 2:
                    binding.ivPasscode1.setImageResource(R.drawable.ic_passcode_selected);
                    binding.ivPasscode2.setImageResource(R.drawable.ic_passcode_selected);
                    binding.ivPasscode3.setImageResource(R.drawable.ic_passcode_unselected);
                    binding.ivPasscode4.setImageResource(R.drawable.ic_passcode_unselected);
                    break;
                case 3:
                    binding.ivPasscode1.setImageResource(R.drawable.ic_passcode_selected);
                    binding.ivPasscode2.setImageResource(R.drawable.ic_passcode_selected);
                    binding.ivPasscode3.setImageResource(R.drawable.ic_passcode_selected);
                    binding.ivPasscode4.setImageResource(R.drawable.ic_passcode_unselected);
                    break;
                case 4:
                    binding.ivPasscode1.setImageResource(R.drawable.ic_passcode_selected);
                    binding.ivPasscode2.setImageResource(R.drawable.ic_passcode_selected);
                    binding.ivPasscode3.setImageResource(R.drawable.ic_passcode_selected);
                    binding.ivPasscode4.setImageResource(R.drawable.ic_passcode_selected);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
