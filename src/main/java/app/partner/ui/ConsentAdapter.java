package app.partner.ui;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.aadhaar.ColorRes;
import app.aadhaar.LayoutIds;
import app.aadhaar.ViewIds;

import com.melvebex.GetCustomerConsentActivity;
import com.melvebex.Modules.CustomerConsentList;

import java.util.List;

/**
 * Lists the consents of the customer consent screen: each row shows the consent text and, when the
 * consent requires one, a checkbox. Checking every required consent sets the activity's
 * consentGiven and tints its proceed button active; unchecking one disables it again.
 */
public final class ConsentAdapter extends RecyclerView.Adapter<ConsentAdapter.ConsentViewHolder> {

    /** The activity's own list, kept as passed; the checked state is stored on its items. */
    public List<CustomerConsentList> consentList;
    public GetCustomerConsentActivity activity;
    /** The language the list was built for (after any fallback to ENG). */
    public String language;

    public ConsentAdapter(List<CustomerConsentList> consentList, GetCustomerConsentActivity activity, String language) {
        this.consentList = consentList;
        this.activity = activity;
        this.language = language;
    }

    @Override
    public int getItemCount() {
        return consentList.size();
    }

    @NonNull
    @Override
    public ConsentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.customer_consent_items_layout, parent, false);
        return new ConsentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ConsentViewHolder holder, int position) {
        CustomerConsentList item = consentList.get(position);
        holder.consentText.setText(Html.fromHtml(item.getConsentText()));
        holder.checkBox.setVisibility(item.getIsCheckboxRequired().equalsIgnoreCase("true") ? View.VISIBLE : View.GONE);
        // The listener is detached while the stored state is shown, so binding does not count as a tap.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(item.isIschecked());
        holder.checkBox.setOnCheckedChangeListener(new CheckListener(position));
    }

    /** Stores the checked state of one consent and updates the activity's consent flag and button. */
    public final class CheckListener implements CompoundButton.OnCheckedChangeListener {
        public final int position;

        public CheckListener(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            consentList.get(position).setIschecked(isChecked);
            // Consent counts as given only if every consent that requires a checkbox is checked
            boolean given = true;
            for (CustomerConsentList item : consentList) {
                if (item.getIsCheckboxRequired().equalsIgnoreCase("true") && !item.isIschecked()) {
                    given = false;
                    break;
                }
            }
            activity.consentGiven = given;
            activity.proceedButton.setBackgroundTintList(activity.getResources().getColorStateList(
                    given ? ColorRes.tpt_btn_active_color : ColorRes.tpt_btn_disable_color));
        }
    }

    public final class ConsentViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView consentText;

        public ConsentViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(ViewIds.checkbox);
            consentText = view.findViewById(ViewIds.txtconsent);
        }
    }
}
