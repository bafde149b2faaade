package com.talvaren.android.common_for_app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * actionType 0 needs an Activity target; any other value needs an a_2 target, otherwise the cast
 * throws (that arm's call is in DialogClickHandlerLeftOut; here it does nothing).
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int actionType;
    public final Object target;

    public DialogClickHandler(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onClick(
            DialogInterface dialog,
            int which) {
        switch (actionType) {
            case 0: {
                Activity activity = (Activity) target;
                // finish() only schedules closing, so the activity can still start the intent
                // below.
                activity.finish();

                Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);

                // Falls back to the main settings screen when nothing resolves the
                // developer-options action.
                if (intent.resolveActivity(activity.getPackageManager()) != null)
                    activity.startActivity(intent);
                else
                    activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
            break;
            default: {
            }
            break;
        }
    }
}
