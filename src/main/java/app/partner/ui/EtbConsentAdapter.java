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

import com.melvebex.ETBCustomerConsentActivity;
import com.melvebex.Modules.CustomerConsentList;

import java.util.List;

/**
 * Lists the consents of the ETB consent screen: each row shows the consent text and, when the
 * consent requires one, a checkbox whose state is stored on the item. Once every consent that
 * requires a tick has one, the screen takes the MPIN (its mpinVisible), and the proceed button is
 * tinted active when an account is chosen too.
 */
public final class EtbConsentAdapter extends RecyclerView.Adapter<EtbConsentAdapter.ConsentViewHolder> {

    /** The activity's own list, kept as passed. */
    public List<CustomerConsentList> consentList;
    public ETBCustomerConsentActivity activity;

    public EtbConsentAdapter(List<CustomerConsentList> consentList, ETBCustomerConsentActivity activity) {
        this.consentList = consentList;
        this.activity = activity;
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
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(item.isIschecked());
        holder.checkBox.setOnCheckedChangeListener(new CheckListener(position));
    }

    /** Stores the checked state on the consent item, so it survives row recycling. */
    public final class CheckListener implements CompoundButton.OnCheckedChangeListener {
        public final int position;

        public CheckListener(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            consentList.get(position).setIschecked(isChecked);
            boolean given = true;
            for (CustomerConsentList item : consentList) {
                if (item.getIsCheckboxRequired().equalsIgnoreCase("true") && !item.isIschecked()) {
                    given = false;
                    break;
                }
            }
            activity.mpinVisible = given;
            activity.proceedButton.setBackgroundTintList(activity.getResources().getColorStateList(
                    given && !activity.accountKey.equals("") ? ColorRes.tpt_btn_active_color : ColorRes.tpt_btn_disable_color));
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
