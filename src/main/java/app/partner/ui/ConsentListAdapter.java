package app.partner.ui;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.aadhaar.LayoutIds;
import app.aadhaar.ViewIds;

import com.melvebex.GetEncryptedAadhaarInfoActivity;
import com.melvebex.Modules.CustomerConsentList;

import java.util.List;

/**
 * Lists the Aadhaar consents of the encrypted-Aadhaar screen: each row shows the consent text
 * (its links open through LinkTouchListener), a checkbox when the consent requires one
 * (ConsentCheckListener) and a speaker icon that reads the text aloud (SpeakClickListener).
 */
public final class ConsentListAdapter extends RecyclerView.Adapter<ConsentListAdapter.ConsentViewHolder> {

    /** The activity's own list, kept as passed; the checked state is stored on its items. */
    public List<CustomerConsentList> consentList;
    public Context context;
    public GetEncryptedAadhaarInfoActivity activity;
    public TextToSpeech textToSpeech;

    public ConsentListAdapter(List<CustomerConsentList> consentList, Context context,
                              GetEncryptedAadhaarInfoActivity activity, TextToSpeech textToSpeech) {
        this.consentList = consentList;
        this.context = context;
        this.activity = activity;
        this.textToSpeech = textToSpeech;
    }

    /**
     * Applies the select-all flag the activity stored on the first item ("true" or "false") to
     * every consent, then rebinds the rows.
     */
    public void notifyDataChanged() {
        boolean allChecked = consentList.get(0).getIsAllCheck().equalsIgnoreCase("true");
        for (CustomerConsentList item : consentList) {
            item.setIschecked(allChecked);
        }
        notifyDataSetChanged();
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
        // Spannable, so LinkTouchListener can look up the tapped link spans.
        holder.consentText.setText(Html.fromHtml(item.getConsentText()), TextView.BufferType.SPANNABLE);
        holder.checkBox.setVisibility(item.getIsCheckboxRequired().equalsIgnoreCase("true") ? View.VISIBLE : View.GONE);
        // The listener is detached while the stored state is shown, so binding does not count as a tap.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(item.isIschecked());
        holder.checkBox.setOnCheckedChangeListener(new ConsentCheckListener(this, position));
        holder.consentText.setOnTouchListener(new LinkTouchListener(this, holder));
        holder.speakerIcon.setOnClickListener(new SpeakClickListener(this, position));
        holder.consentRoot.post(new ShowRootRunnable(holder));
    }

    public final class ConsentViewHolder extends RecyclerView.ViewHolder {
        public View consentRoot;
        public CheckBox checkBox;
        public TextView consentText;
        public ImageView speakerIcon;

        public ConsentViewHolder(View view) {
            super(view);
            consentRoot = view.findViewById(ViewIds.lnrmain);
            checkBox = view.findViewById(ViewIds.checkbox);
            consentText = view.findViewById(ViewIds.txtconsent);
            speakerIcon = view.findViewById(ViewIds.imgSpeaker);
        }
    }
}
