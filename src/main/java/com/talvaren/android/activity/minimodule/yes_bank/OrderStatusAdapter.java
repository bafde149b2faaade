/*
 * RecyclerView adapter that draws an order's status timeline, one status_view_lrs row per
 * StatusHolder. Each bind sets the status text and date, picks red failed or blue submitted icons
 * and text color from the status string, and hides the connecting line image on the first row.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;

import app.model.status.StatusHolder;

import java.util.ArrayList;
import java.util.List;

public final class OrderStatusAdapter extends RecyclerView.Adapter<OrderStatusAdapter.OrderStatusViewHolder> {
	private String from;
	private List<StatusHolder> arrayListActivityStockTrack = new ArrayList<>();
	private Context context;

	/**
	 * The caller's list is stored, not copied, so getItemCount follows its current size; the
	 * context is kept for color lookups during binding.
	 */
	public OrderStatusAdapter(Context context, ArrayList<StatusHolder> arrayListActivityStockTrack) {
		this.context = context;
		this.arrayListActivityStockTrack = arrayListActivityStockTrack;
		this.from = "new";
	}

	@NonNull
	@Override
	public OrderStatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.status_view_lrs, parent, false);
		return new OrderStatusViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(@NonNull OrderStatusViewHolder holder, int position) {
		try {

			StatusHolder objStock = arrayListActivityStockTrack.get(position);

			// Row 0 hides the vertical line image and every later row shows it. Both branches set
			// visibility because a recycled holder may still carry another row's state.
			if (position == 0) {
				holder.imgVerticleLineStatus.setVisibility(View.GONE);
			} else {
				holder.imgVerticleLineStatus.setVisibility(View.VISIBLE);
			}

			holder.txvOrderStatus.setText(objStock.getStatus());
			holder.txvOrderStatusDate.setText(objStock.getDateTime());

			// Only "Failed", compared ignoring case, gets the red styling; any other status, e.g.
			// "Submitted", gets blue. Setting the icon, the line and the text color in both
			// branches keeps recycled rows from showing stale colors.
			if (objStock.getStatus().equalsIgnoreCase("Failed")) {
				holder.imgRoundProgress.setImageResource(R.drawable.ic_transaction_status_failed);
				holder.imgVerticleLineStatus
						.setImageResource(R.drawable.ic_vertical_line_transaction_status_red);
				holder.txvOrderStatus.setTextColor(context.getResources().getColor(R.color.text_EA3636));
			} else {
				holder.imgRoundProgress.setImageResource(R.drawable.ic_transaction_status_submitted);
				holder.imgVerticleLineStatus
						.setImageResource(R.drawable.ic_vertical_line_transaction_status_blue);
				holder.txvOrderStatus.setTextColor(context.getResources().getColor(R.color.bg_0461E5));
			}

		} catch (Exception e) {
			// A failure at any step, such as a null status reaching equalsIgnoreCase, is printed,
			// and the rest of that row's binding is skipped.
			e.printStackTrace();
		}

	}

	@Override
	public int getItemCount() {
		return arrayListActivityStockTrack.size();
	}

	/**
	 * Holds the two text views and two images of one row, looked up once per inflated view so
	 * binding does not search the view hierarchy again.
	 */
	public static final class OrderStatusViewHolder extends RecyclerView.ViewHolder {

		AppCompatImageView imgRoundProgress, imgVerticleLineStatus;

		AppCompatTextView txvOrderStatus, txvOrderStatusDate;

		public OrderStatusViewHolder(View itemView) {
			super(itemView);
			try {
				txvOrderStatus = itemView.findViewById(R.id.txvOrderStatus);
				txvOrderStatusDate = itemView.findViewById(R.id.txvOrderStatusDate);

				imgRoundProgress = itemView.findViewById(R.id.imgRoundProgress);
				imgVerticleLineStatus = itemView.findViewById(R.id.imgVerticleLineStatus);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
