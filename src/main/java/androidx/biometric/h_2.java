package androidx.biometric;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talvaren.android.activity.change_savings.mini_module.ChangeSavingsHoldingsFragment;
import com.talvaren.android.activity.new_onboarding.SimBinding.SetMPinActivity;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity;
import com.talvaren.android.common_for_app.ResultCallback;
import com.talvaren.android.response_pojoUtility.PeriodOption;

import app.callback3.IntListener;
import app.callback4.ActionListener;

/**
 * Callback shared by several screens; a picks what happens to the screen held in b.
 * <ul>
 *   <li>8: a period chip of ChangeSavingsHoldingsFragment was picked.</li>
 *   <li>16: a SIM slot was picked on SetMPinActivity's "sim_binding" sheet; the outward SMS step
 *   starts for that slot.</li>
 *   <li>19: configures the tabs of ActivityProPortfolio.</li>
 *   <li>21: StockDetailsActivity's "ptp_info" sheet was acted on, so it may be opened again.</li>
 * </ul>
 */
@SuppressWarnings("rawtypes")
public final class h_2 implements ResultCallback, TabLayoutMediator.TabConfigurationStrategy, ActionListener, IntListener {
    public final int a;
    public final Object b;

    public h_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void onResult(int position, Object value) {
        if (a == 8) {
            ChangeSavingsHoldingsFragment.onPeriodSelected((ChangeSavingsHoldingsFragment) b, position, (PeriodOption) value);
        }
    }

    /**
     * Kind 19: the ActivityProPortfolio tabs are titled after its pages, in the order its tab
     * listener reports them: holdings, trades, cash.
     */
    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        if (a == 19) {
            int[] titles = {com.talvaren.android.R.string.holdings, com.talvaren.android.R.string.trades, com.talvaren.android.R.string.cash};
            tab.setText(((android.content.Context) b).getString(titles[position]));
        }
    }

    @Override
    public void onAction() {
        if (a == 21) {
            StockDetailsActivity.resetOauthSheet((StockDetailsActivity) b);
        }
    }

    /**
     * Kind 16: slot is 0 for SIM 1 and 1 for SIM 2.
     */
    @Override
    public void onValue(int slot) {
        if (a == 16) {
            SetMPinActivity.startSendOutwardSms((SetMPinActivity) b, slot);
        }
    }
}
