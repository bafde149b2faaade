/*
 * Lists support tickets in a RecyclerView as cards with the ticket text, status, date, ticket
 * number and a status icon. Each bind fills every field from the SupportTicketItem at that
 * position. A status containing "Resolved" is shown green with a green icon, and any other status
 * is shown yellow. Tapping the card opens the ticket's details through TicketDetailsClickListener,
 * which reads this adapter's context and list directly.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.response_pojoUtility.pojoChangeSavings.SupportTicketItem;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TicketsAdapter extends RecyclerView.Adapter {
    /**
     * Package-visible so TicketDetailsClickListener can start the details screen with this context
     * and read tickets from this list.
     */
    Context context;
    List<SupportTicketItem> list;

    /**
     * The caller's list is stored by reference and must hold SupportTicketItem elements, since
     * binding reads each one as that type.
     */
    public TicketsAdapter(Context context, List arrayList) {
        this.list = new ArrayList<>();
        this.list = arrayList;
        this.context = context;
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_tickets_items_list_layout, parent,false);
        return new TicketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        final TicketViewHolder tempViewHolder = (TicketViewHolder)holder;
        try {
            // Each field is set from its value when non-null and cleared when null, so a recycled
            // row shows nothing from an earlier ticket.
            if (list.get(position).getTicket()!=null)
                tempViewHolder.ticket.setText(list.get(position).getTicket());
            else
                tempViewHolder.ticket.setText("");
            if (list.get(position).getStatus()!=null)
                tempViewHolder.status.setText(list.get(position).getStatus());
            else
                tempViewHolder.status.setText("");
            // The match is a case-sensitive substring test: "Resolved" and "Resolved by agent" are
            // green, while "resolved" and "Open" are yellow.
            if (list.get(position).getStatus()!=null) {
                if (list.get(position).getStatus().contains("Resolved")) {
                    tempViewHolder.imageView.setImageResource(R.drawable.ic_tickets_green_icon);
                    tempViewHolder.status.setTextColor(context.getResources().getColor(R.color.green));
                }else {
                    tempViewHolder.imageView.setImageResource(R.drawable.ic_ticket_yellow_icon);
                    tempViewHolder.status.setTextColor(context.getResources().getColor(R.color.dark_yellow));
                }
            } else {
                // A null status gets the same yellow icon and color as an unresolved one, so a
                // recycled row never keeps a green look.
                tempViewHolder.imageView.setImageResource(R.drawable.ic_ticket_yellow_icon);
                tempViewHolder.status.setTextColor(context.getResources().getColor(R.color.dark_yellow));
            }


            // The stored date is read with the pattern "dd MMM yyyy" and shown with "dd MMM,
            // yyyy", which only adds a comma after the month.
            if (list.get(position).getDate()!=null)
                tempViewHolder.date.setText(AppUtils.convertDateFormat(list.get(position).getDate()
                    , "dd MMM yyyy", "dd MMM, yyyy"));
            else
                tempViewHolder.date.setText("");
            // The id is prefixed with a label, so an id of 42 shows as "Ticket Number: 42".
            if (list.get(position).getId()!=null)
                tempViewHolder.id.setText("Ticket Number: "+list.get(position).getId());
            else
                tempViewHolder.id.setText("");

            // A new listener is set on every bind so the card opens the ticket now at this
            // position, not one from an earlier use of the holder.
            tempViewHolder.cardMain.setOnClickListener(new TicketDetailsClickListener(this,position));
        }catch (Exception ex){
            // Any failure while binding is printed, and the row's remaining fields keep whatever
            // they showed before.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the card's views, looked up once when the row is created.
     */
    public final class TicketViewHolder extends RecyclerView.ViewHolder {
        private TextView ticket, status, date, id;
        private ImageView imageView;
        private CardView cardMain;

        public TicketViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            try{
                ticket = itemView.findViewById(R.id.ticket_tv);
                date = itemView.findViewById(R.id.date_tv);
                status = itemView.findViewById(R.id.status_tv);
                id = itemView.findViewById(R.id.id_tv);
                imageView = itemView.findViewById(R.id.image);
                cardMain = itemView.findViewById(R.id.cardMain);
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }
    }
}
