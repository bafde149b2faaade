/*
 * A debounced click handler for the UPI bottom sheet. The close icon dismisses the sheet. Submit
 * first validates the field, then sends the trimmed UPI id to the validate_mandate_vpa endpoint
 * with the stored access token. The result returns through the sheet's ApiCallback methods under
 * that same tag.
 */
package com.talvaren.android.activity.new_easy_savings.bottom_sheets;

import android.view.View;

import app.vpa.VpaRequest;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;

public final class UpiIdClickListener extends DebouncedClickListener {
    final AddUpiIdBottomSheet sheet;

    public UpiIdClickListener(AddUpiIdBottomSheet bottomSheet) {
        this.sheet = bottomSheet;
    }

    @Override
    public final void onDebouncedClick(View view) {
        try {
            int id = view.getId();
            // Clicks from views other than submit or close do nothing.
            if (id != R.id.buttonSubmit) {
                if (id == R.id.im_close) {
                    this.sheet.dismiss();
                }
            } else if (AddUpiIdBottomSheet.validateUpiId(this.sheet)) {
                VpaRequest mandateUPIRequest = new VpaRequest();
                mandateUPIRequest.setVpaAddress(AddUpiIdBottomSheet.getBinding(this.sheet).edUpiId.getText().trim());
                RestRepository repository = AddUpiIdBottomSheet.getRepository(this.sheet);
                // This tag string must equal the case labels in the sheet's callbacks, or the
                // result is dropped.
                repository.executeRequest("v1/validate_mandate_vpa/", this.sheet, repository.apiInterface.validateMandateVpa(ApplicationData.instance.getAccessToken(), mandateUPIRequest));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
