package app.partner.ui;

import android.widget.CompoundButton;

import app.aadhaar.ColorRes;

import unnamed.BundleUtil;

import com.melvebex.GetEncryptedAadhaarInfoActivity;
import com.melvebex.Modules.CustomerConsentList;

/**
 * The {@link ConsentCheckListener} class is used to set the click listener on the corresponding
 * checkbox in the {@code RecyclerView}. It stores the checked state of that consent and updates
 * the select all controls and the proceed button of the activity.
 */
public final class ConsentCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final ConsentListAdapter adapter;
  public final int position;

  public ConsentCheckListener(ConsentListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // The checked state is stored on the consent item, so it survives row recycling and can be
    // read back when the row is bound.
    if (isChecked) {
      adapter.consentList.get(position).setIschecked(true);
    } else {
      adapter.consentList.get(position).setIschecked(false);
    }

    GetEncryptedAadhaarInfoActivity activity = adapter.activity;

    // Consent counts as given only if every consent that requires a checkbox is checked
    for (int i = 0; i < activity.customerConsentLists.size(); i++) {
      // The first required consent that is unchecked sets false and ends the loop. Each checked
      // one sets true. With no required consents, consentGiven keeps its previous value. The flag
      // is compared as text, ignoring case.
      if (activity.customerConsentLists.get(i).getIsCheckboxRequired()
          .equalsIgnoreCase("true")) {
        if (!activity.customerConsentLists.get(i).isIschecked()) {
          activity.consentGiven = false;
          break;
        } else {
          activity.consentGiven = true;
        }
      }
    }

    // Keeps the select-all label and checkbox in step with the aggregate state, and never enables
    // proceed without consent.
    if (activity.consentGiven) {
      activity.selectAllText.setText("Unselect All");
      activity.selectAllCheckBox.setChecked(true);

        /*The Proceed button becomes active only when the Aadhaar number field
        measures 14 or 19 */
      if (BundleUtil.textLength(activity.aadhaarNumberField) == 14
          || BundleUtil.textLength(activity.aadhaarNumberField) == 19) {
        activity.proceedButton.setBackgroundTintList(activity.getResources().getColorStateList(ColorRes.tpt_btn_active_color));
      } else {
        activity.proceedButton.setBackgroundTintList(activity.getResources().getColorStateList(ColorRes.tpt_btn_disable_color));
      }
    } else {
      // Any missing required consent disables proceed whatever the Aadhaar field holds.
      activity.selectAllText.setText("Select All");
      activity.selectAllCheckBox.setChecked(false);
      activity.proceedButton.setBackgroundTintList(activity.getResources().getColorStateList(ColorRes.tpt_btn_disable_color));


    }
  }
}
