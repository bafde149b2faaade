package androidx.appcompat.widget;

import com.talvaren.android.activity.minimodule.yes_bank.PaymentTimerTask;
import com.talvaren.android.activity.search.SearchCompanyBottomSheetFragment;

/**
 * Deferred work; a picks what is done to b.
 * <ul>
 *   <li>14: one tick of PaymentTimerTask, run on the UI thread.</li>
 *   <li>15: selects the first tab of SearchCompanyBottomSheetFragment.</li>
 * </ul>
 */
public final class x0_2 implements Runnable {
    public final int a;
    public final Object b;

    public x0_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void run() {
        switch (a) {
            case 14:
                PaymentTimerTask.updateTimer((PaymentTimerTask) b);
                break;
            case 15:
                SearchCompanyBottomSheetFragment.selectFirstTab((SearchCompanyBottomSheetFragment) b);
                break;
        }
    }
}
