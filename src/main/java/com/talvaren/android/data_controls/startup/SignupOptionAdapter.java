/*
 * One radio-button list adapter serves five kinds of signup choice: employer, nature of business,
 * source of funds, salutation and nominee relation. onBindViewHolder, getItemCount and
 * SignupOptionClickListener each compare the type string given at construction with
 * SearchViewMoreFragment constants to pick which of the five lists to read; the others are never
 * touched and may stay null. Each setter copies its argument into a new ArrayList and redraws, and
 * every bound row gets a SignupOptionClickListener that reports the chosen item to the
 * ValueListener.
 */
package com.talvaren.android.data_controls.startup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.signup.SearchViewMoreFragment;

import app.callback4.ValueListener;
import app.funds.FundSource;
import app.model.account.AccountItem;
import app.model2.Item;
import app.settings.SettingItem;
import employment.EmployedWith;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class SignupOptionAdapter extends RecyclerView.Adapter {
	Context context;
	ArrayList<AccountItem> natureOfBusinessList;
	/**
	 * Fixed for the adapter's life. A null type makes getItemCount throw, and a value that matches
	 * no constant gives an empty list.
	 */
	String type;
	ArrayList<Item> relationToAccHolderList;
	ArrayList<SettingItem> salutationList;
	ArrayList<FundSource> sourceOfFundsList;
	private final ValueListener onSearchMoreListener;
	private ArrayList<EmployedWith> employedWithList;
	
	/**
	 * The five lists start null, so the setter for the chosen type has to run before the
	 * RecyclerView asks for a count, or size() throws.
	 */
	public SignupOptionAdapter(Context context, String type, ValueListener shareCodeSearchMoreListener) {
		this.context = context;
		this.type = type;
		this.onSearchMoreListener = shareCodeSearchMoreListener;
	}
	
	@NonNull
	@NotNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_radio_button, parent, false);
		return new SignupOptionAdapter.OptionViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
		SignupOptionAdapter.OptionViewHolder viewHolder = (SignupOptionAdapter.OptionViewHolder) holder;
		try {
			// Each branch reads the same three things (selection, label and default-list
			// visibility), but through getters that differ per item class.
			if (type.equals(SearchViewMoreFragment.EMPLOYER)) {
				OptionViewHolder.getRadioButton(viewHolder).
					setChecked(employedWithList.get(position).isSelected());
				OptionViewHolder.getRadioButton(viewHolder).
					setText(employedWithList.get(position).getName());
				OptionViewHolder.getRadioButton(viewHolder).
					setVisibility(employedWithList.get(position).isDefaultList() ? View.VISIBLE : View.GONE);
			} else if (type.equals(SearchViewMoreFragment.NATURE_OF_BUSINESS)) {
				OptionViewHolder.getRadioButton(viewHolder).
					setChecked(natureOfBusinessList.get(position).isSelected());
				OptionViewHolder.getRadioButton(viewHolder).
					setText(natureOfBusinessList.get(position).getName());
				OptionViewHolder.getRadioButton(viewHolder).
					setVisibility(natureOfBusinessList.get(position).isDefaultList() ? View.VISIBLE : View.GONE);
			} else if (type.equals(SearchViewMoreFragment.SOURCE_OF_FUNDS)) {
				OptionViewHolder.getRadioButton(viewHolder).
					setChecked(sourceOfFundsList.get(position).isSelected());
				// Funding sources label the button with getSourceOfFund rather than getName.
				OptionViewHolder.getRadioButton(viewHolder).
					setText(sourceOfFundsList.get(position).getSourceOfFund());
				OptionViewHolder.getRadioButton(viewHolder).
					setVisibility(sourceOfFundsList.get(position).isDefaultList() ? View.VISIBLE : View.GONE);
			} else if (type.equals(SearchViewMoreFragment.SALUTATION)) {
				OptionViewHolder.getRadioButton(viewHolder).
					setChecked(salutationList.get(position).isSelected());
				OptionViewHolder.getRadioButton(viewHolder).
					setText(salutationList.get(position).getName());
				OptionViewHolder.getRadioButton(viewHolder).
					setVisibility(salutationList.get(position).isDefaultList() ? View.VISIBLE : View.GONE);
			} else if (type.equals(SearchViewMoreFragment.RELATION_NOMINEE)) {
				// Nominee relation items expose getIsSelected and getDefaultList instead of the
				// is-prefixed getters used in the branches above.
				OptionViewHolder.getRadioButton(viewHolder).
					setChecked(relationToAccHolderList.get(position).getIsSelected());
				OptionViewHolder.getRadioButton(viewHolder).
					setText(relationToAccHolderList.get(position).getName());
				OptionViewHolder.getRadioButton(viewHolder).
					setVisibility(relationToAccHolderList.get(position).getDefaultList() ? View.VISIBLE : View.GONE);
			}
			// This listener is attached even when type matches no branch; its click then finds no
			// match and does nothing.
			OptionViewHolder.getRadioButton(viewHolder).setOnClickListener(
				new SignupOptionClickListener(this, position));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public int getItemCount() {
		// The branch order and constants mirror onBindViewHolder and SignupOptionClickListener, so
		// adding a type means extending all three.
		if (type.equals(SearchViewMoreFragment.EMPLOYER))
			return employedWithList.size();
		else if (type.equals(SearchViewMoreFragment.NATURE_OF_BUSINESS))
			return natureOfBusinessList.size();
		else if (type.equals(SearchViewMoreFragment.SOURCE_OF_FUNDS))
			return sourceOfFundsList.size();
		else if (type.equals(SearchViewMoreFragment.SALUTATION))
			return salutationList.size();
		else if (type.equals(SearchViewMoreFragment.RELATION_NOMINEE))
			return relationToAccHolderList.size();
		else return 0;
	}
	
	public final class OptionViewHolder extends RecyclerView.ViewHolder {
		private RadioButton radioButton;
		
		public OptionViewHolder(@NonNull @NotNull View itemView) {
			super(itemView);
			radioButton = itemView.findViewById(R.id.radioButton);
		}
		
		public static RadioButton getRadioButton(OptionViewHolder optionViewHolder) {
			return optionViewHolder.radioButton;
		}
	}
	
	/**
	 * Static accessor that SignupOptionClickListener uses to reach the private listener.
	 */
	public static ValueListener getOnSearchMoreListener(SignupOptionAdapter $this) {
		return $this.onSearchMoreListener;
	}
	
	public final void setNatureOfBusinessList(ArrayList<AccountItem> natureOfBusinessList) {
		// The copy is shallow: later adds or removes on the caller's list are not seen, but the
		// items themselves are shared. A null argument throws in the ArrayList constructor.
		this.natureOfBusinessList = new ArrayList<>(natureOfBusinessList);
		notifyDataSetChanged();
	}
	
	public final void setRelationToAccHolderList(ArrayList<Item> relationToAccHolderList) {
		this.relationToAccHolderList = new ArrayList<>(relationToAccHolderList);
		notifyDataSetChanged();
	}
	
	public final void setSourceOfFundsList(ArrayList<FundSource> sourceOfFundsList) {
		this.sourceOfFundsList = new ArrayList<>(sourceOfFundsList);
		notifyDataSetChanged();
	}
	
	public final void setSalutationList(ArrayList<SettingItem> salutationList) {
		this.salutationList = new ArrayList<>(salutationList);
		notifyDataSetChanged();
	}
	
	/**
	 * Only employedWithList is private, so the click listener reads it through this raw-typed
	 * accessor; it reads the other lists directly as package-private fields.
	 */
	public static ArrayList getEmployedWithList(SignupOptionAdapter $this) {
		return $this.employedWithList;
	}
	
	public final void setEmployedWithList(ArrayList<EmployedWith> employedWithList) {
		this.employedWithList = new ArrayList<>(employedWithList);
		notifyDataSetChanged();
	}
}
