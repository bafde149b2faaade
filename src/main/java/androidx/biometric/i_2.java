package androidx.biometric;

import android.view.View;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.talvaren.android.activity.new_onboarding.SimBinding.SetMPinActivity;
import com.talvaren.android.activity.watch_list.CreateWatchListDialog;

/**
 * Callback shared by several screens; a picks what happens to b.
 * <ul>
 *   <li>14: SetMPinActivity's "sim_binding" sheet was closed; the failure screen is shown.</li>
 *   <li>19: b is the WatchListBottomSheet that CreateWatchListDialog reloads after a save.</li>
 *   <li>29: b is a Runnable that SerialExecutor runs once the previous task is done.</li>
 * </ul>
 */
@SuppressWarnings("rawtypes")
public final class i_2 implements View.OnClickListener, Continuation, CreateWatchListDialog.OnSaveClickListener {
    public final int a;
    public final Object b;

    public i_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void onClick(View view) {
        if (a == 14) {
            SetMPinActivity.showNtbError((SetMPinActivity) b);
        }
    }

    /**
     * Kind 29: the outcome of the previous task is not looked at.
     */
    @Override
    public Object then(Task task) {
        ((Runnable) b).run();
        return Tasks.forResult(null);
    }
}
