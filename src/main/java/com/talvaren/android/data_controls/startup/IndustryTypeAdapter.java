/*
 * Shows NatureOfBusiness items as radio-button rows. Each button takes its checked state from
 * isSelected and its text from getName, and it is hidden when getDefaultList is false. Clicks go
 * through IndustryItemClickListener, which reads the list and listener through the two static
 * accessors and passes the position and item to the ValueListener. The adapter itself never writes
 * isSelected, so a new selection shows only after the updated list is passed to
 * setTypeOfIndustryList.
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


import app.business.model.NatureOfBusiness;
import app.callback4.ValueListener;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class IndustryTypeAdapter extends RecyclerView.Adapter {
	Context context;
	private final ValueListener onSearchMoreListener;
	private ArrayList<NatureOfBusiness> typeOfIndustryList = new ArrayList<>();

	public IndustryTypeAdapter(Context context, ValueListener onSearchMoreListener) {
		this.context = context;
		this.onSearchMoreListener = onSearchMoreListener;
	}
	
	@NonNull
	@NotNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_radio_button, parent, false);
		return new IndustryTypeAdapter.IndustryViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
		IndustryTypeAdapter.IndustryViewHolder viewHolder = (IndustryTypeAdapter.IndustryViewHolder) holder;
		try {
			IndustryViewHolder.getRadioButton(viewHolder).
				setChecked(typeOfIndustryList.get(position).isSelected());
			IndustryViewHolder.getRadioButton(viewHolder).
				setText(typeOfIndustryList.get(position).getName());
			// Hidden rows still count in getItemCount; they are collapsed to GONE, not removed
			// from the list.
			IndustryViewHolder.getRadioButton(viewHolder).
				setVisibility(typeOfIndustryList.get(position).getDefaultList() ? View.VISIBLE : View.GONE);
			// A fresh listener on each bind keeps the captured position in step with the recycled
			// holder.
			IndustryViewHolder.getRadioButton(viewHolder).setOnClickListener(
				new IndustryItemClickListener(this, position));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public int getItemCount() {
		return typeOfIndustryList.size();
	}
	
	public final class IndustryViewHolder extends RecyclerView.ViewHolder {
		private RadioButton radioButton;
		
		public IndustryViewHolder(@NonNull @NotNull View itemView) {
			super(itemView);
			radioButton = itemView.findViewById(R.id.radioButton);
		}
		
		public static RadioButton getRadioButton(IndustryViewHolder industryViewHolder) {
			return industryViewHolder.radioButton;
		}
	}
	
	public final void setTypeOfIndustryList(ArrayList<NatureOfBusiness> typeOfIndustryList) {
		// Stores the caller's list without copying it and redraws every row.
		this.typeOfIndustryList = typeOfIndustryList;
		notifyDataSetChanged();
	}
	
	/**
	 * Raw-typed accessor that IndustryItemClickListener uses to read the private list.
	 */
	public static ArrayList getTypeOfIndustryList(IndustryTypeAdapter $this) {
		return $this.typeOfIndustryList;
	}
	
	public static ValueListener getOnSearchMoreListener(IndustryTypeAdapter $this) {
		return $this.onSearchMoreListener;
	}
}
