package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talvaren.android.activity.new_onboarding.SimBinding.ETBBindingActivity;
import com.talvaren.android.activity.new_onboarding.SimBinding.NTBBindingActivity;
import com.talvaren.android.common_for_app.FilterBottomSheet;

/**
 * An action R8 merged for several screens; kind picks it. The app uses kind 14 only (TaggedCallback,
 * the SIM binding consent sheet): the consent was given, so the binding screen for the chosen SIM
 * starts, NTBBindingActivity for a new-to-bank user ("isNtb") and ETBBindingActivity otherwise. Both
 * read the slot from the "sim_position" extra, as text. It starts for request code 28, the binding's result that
 * every screen showing the sheet waits for (OnboardingMainActivity hands it on to its screen).
 */
public final class ActivityAction implements FilterBottomSheet.OnConsentClickListener {

    private final Activity activity;
    private final int kind;

    public ActivityAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConsent(Bundle arguments) {
        Intent intent = new Intent(activity, arguments.getBoolean("isNtb") ? NTBBindingActivity.class : ETBBindingActivity.class);
        intent.putExtra("sim_position", arguments.getString("sim_position"));
        activity.startActivityForResult(intent, 28);
    }
}
