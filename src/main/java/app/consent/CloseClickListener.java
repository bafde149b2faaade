/*
 * Closes the sheet on a tap of the close icon, first telling dismissListener when one is set; no
 * result goes to resultCallback on this path.
 */
package app.consent;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
	public final SetMpinBottomSheet sheet;

	public CloseClickListener(SetMpinBottomSheet sheet) {
		this.sheet = sheet;
	}

	@Override
	public final void onClick(View v) {
		if (sheet.dismissListener != null) {
			sheet.dismissListener.onDialogDismissed();
		}
		sheet.dismiss();
	}
}
