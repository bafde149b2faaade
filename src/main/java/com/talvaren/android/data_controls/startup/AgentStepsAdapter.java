/*
 * Shows a list of Task2 steps as a vertical progress timeline. Each row gets the step's title and
 * description, a completed or incomplete circle icon chosen by isCompleted, and a connector line
 * that is hidden on the last row. setArrayList swaps in a new list and redraws every row.
 */
package com.talvaren.android.data_controls.startup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;

import app.model.task.Task2;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class AgentStepsAdapter extends RecyclerView.Adapter {
	Context context;
	/**
	 * The list passed in is stored as given, not copied, so later changes to it show up on the
	 * next bind; a null list makes getItemCount throw.
	 */
	private ArrayList<Task2> arrayList = new ArrayList<>();
	
	public AgentStepsAdapter(Context context, ArrayList<Task2> arrayList) {
		this.context = context;
		this.arrayList = arrayList;
	}
	
	@NonNull
	@NotNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row view to the parent itself.
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_distributor_agent_steps, parent, false);
		return new StepViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
		StepViewHolder stepHolder = (StepViewHolder) holder;
		// If binding throws, the exception is logged and the row keeps whatever was already set on
		// its recycled views.
		try {
			StepViewHolder.getTvTitle(stepHolder).setText(arrayList.get(position).getTitle());
			StepViewHolder.getTvDesc(stepHolder).setText(arrayList.get(position).getDescription());
			if (arrayList.get(position).isCompleted()) {
				// Both icons are set on every bind because holders are recycled and may still show
				// the previous row's state.
				StepViewHolder.getIvCircleCompleted(stepHolder).setVisibility(View.VISIBLE);
				StepViewHolder.getIvCircleInComplete(stepHolder).setVisibility(View.GONE);
			} else {
				StepViewHolder.getIvCircleCompleted(stepHolder).setVisibility(View.GONE);
				StepViewHolder.getIvCircleInComplete(stepHolder).setVisibility(View.VISIBLE);
			}
			
			//setting last step line invisible
			if (position == arrayList.size() - 1){
				StepViewHolder.getIvVerticalLine(stepHolder).setVisibility(View.GONE);
			}else {
				// This VISIBLE branch restores the line on a holder that was last used for the
				// final row.
				StepViewHolder.getIvVerticalLine(stepHolder).setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public int getItemCount() {
		return arrayList.size();
	}
	
	public final class StepViewHolder extends RecyclerView.ViewHolder {
		private ImageView iv_vertical_line;
		private ImageView ivCircleInComplete;
		private ImageView ivCircleCompleted;
		private TextView tv_title;
		private TextView tv_desc;
		
		public StepViewHolder(@NonNull @NotNull View view) {
			super(view);
			iv_vertical_line = view.findViewById(R.id.iv_vertical_line);
			ivCircleInComplete = view.findViewById(R.id.ivCircleInComplete);
			ivCircleCompleted = view.findViewById(R.id.ivCircleCompleted);
			tv_title = view.findViewById(R.id.tv_title);
			tv_desc = view.findViewById(R.id.tv_desc);
		}
		
		/**
		 * These static accessors take the holder explicitly; onBindViewHolder uses them to reach
		 * the holder's private views.
		 */
		public static ImageView getIvCircleCompleted(StepViewHolder stepViewHolder) {
			return stepViewHolder.ivCircleCompleted;
		}
		
		public static ImageView getIvCircleInComplete(StepViewHolder stepViewHolder) {
			return stepViewHolder.ivCircleInComplete;
		}
		
		public static ImageView getIvVerticalLine(StepViewHolder stepViewHolder) {
			return stepViewHolder.iv_vertical_line;
		}
		
		public static TextView getTvDesc(StepViewHolder stepViewHolder) {
			return stepViewHolder.tv_desc;
		}
		
		public static TextView getTvTitle(StepViewHolder stepViewHolder) {
			return stepViewHolder.tv_title;
		}
	}
	
	/**
	 * Replaces the list reference and redraws all rows, without item-level change animations.
	 */
	public final void setArrayList(ArrayList<Task2> arrayList) {
		this.arrayList = arrayList;
		notifyDataSetChanged();
	}
}
