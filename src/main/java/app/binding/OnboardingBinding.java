/*
 * Abstract data binding base for a screen built around a ViewPager2, with a SeekBar, a button, a
 * constraint Group and two text views held as final fields. The static inflate is the entry point
 * that creates an instance for the carousel layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CustomMaterialButton;

public abstract class OnboardingBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final CustomMaterialButton buttonGetStarted;

    @NonNull
    public final Group groupBottomText;

    @NonNull
    public final SeekBar seekProgress;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvSign;

    @NonNull
    public final ViewPager2 viewPagerOnboarding;

    static {
        // DEFAULT_VALUE is set in the static block, so it is not a compile-time constant and is
        // read from this class at run time.
        DEFAULT_VALUE = 0;
    }

    public OnboardingBinding(Object bindingComponent, View view, CustomMaterialButton buttonGetStarted,
            Group groupBottomText, SeekBar seekProgress, TextView tvAccount, TextView tvSign,
            ViewPager2 viewPagerOnboarding) {
        // The base constructor also takes the number of observed local fields: 0, since the
        // layout binds no variables.
        super(bindingComponent, view, 0);
        this.buttonGetStarted = buttonGetStarted;
        this.groupBottomText = groupBottomText;
        this.seekProgress = seekProgress;
        this.tvAccount = tvAccount;
        this.tvSign = tvSign;
        this.viewPagerOnboarding = viewPagerOnboarding;
    }

    /**
     * Inflates R.layout.activity_info_carousal with no parent through the data binding runtime, which
     * picks the concrete binding for it.
     */
    @NonNull
    public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        // Because the parent is null, the attach flag has no effect. The component comes from
        // DataBindingUtil's global default, which is null unless one was set earlier.
        return inflateInternal(inflater, R.layout.activity_info_carousal, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
