/*
 * Handles taps on one row's checkbox in the investment-option list, and keeps two exclusive labels
 * from being checked alongside any other option. It reads and writes the adapter's item list,
 * border drawables and listener directly through their package-private fields. It then asks the
 * adapter to rebind the rows it changed. Checking an item reports it through onPairChanged. Each
 * item it clears, and a tapped item being unchecked, is reported through onPairSelected.
 */
package com.talvaren.android.common_for_app.flexbox;

import android.view.View;

import com.talvaren.android.R;

public final class CheckboxClickListener implements View.OnClickListener{

    final InvestOptionAdapter adapter;
    final InvestOptionAdapter.ItemViewHolder holder;
    /**
     * Adapter position captured when the row was bound; onBindViewHolder attaches a fresh listener
     * on each bind, so this follows the holder's current item.
     */
    final int position;

    public CheckboxClickListener(InvestOptionAdapter adapter, InvestOptionAdapter.ItemViewHolder holder, int position){

        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view){
        if (this.holder.checkbox2.isChecked()) {

            // An exclusive option clears every other option; any other option clears only the exclusive ones.
            if (this.adapter.data.get(this.position).getName().trim().equalsIgnoreCase("Never Invested/ No Idea") || this.adapter.data.get(this.position).getName().trim().equalsIgnoreCase("I Dont Know") ){

                // This loop also visits the tapped item and sets it false; it is set back to
                // checked only after this branch.
                for (int index = 0; index < this.adapter.data.size(); ++index) {


                    // Each cleared index is reported with the tapped checkbox's text, not with
                    // that item's own name.
                    this.adapter.investIn.onPairSelected(index, this.holder.checkbox2.getText().toString());
                    this.adapter.data.get(index).setChecked(false);

                }


                this.adapter.notifyDataSetChanged();
            }
            else {
                for (int index = 0; index < this.adapter.data.size(); ++index) {


                    if (this.adapter.data.get(index).getName().trim().equalsIgnoreCase("Never Invested/ No Idea") || this.adapter.data.get(index).getName().trim().equalsIgnoreCase("I Dont Know") ){

                        this.adapter.investIn.onPairSelected(index, this.holder.checkbox2.getText().toString());
                        this.adapter.data.get(index).setChecked(false);


                    }


                }


                this.adapter.notifyDataSetChanged();
            }

            // Marking the tapped item checked after the clearing step keeps it checked. For
            // example, tapping the exclusive option at position 2 sets every item, 2 included, to
            // false, and then sets 2 back to true.
            this.holder.layoutBorder.setBackground(this.adapter.mContext.getResources().getDrawable(R.drawable.card_blue_edge));
            this.adapter.investIn.onPairChanged(this.position, this.holder.checkbox2.getText().toString());
            this.adapter.data.get(this.position).setChecked(true);
        } else {


            // An uncheck only restores the plain border and reports the removal, leaving other
            // items as they are; any exception here is printed rather than thrown.
            try {

                this.holder.layoutBorder.setBackground(this.adapter.mContext.getResources().getDrawable(R.drawable.card_edge));

                this.adapter.investIn.onPairSelected(this.position, this.holder.checkbox2.getText().toString());


                this.adapter.data.get(this.position).setChecked(false);

            }catch ( Exception e){
                e.printStackTrace();

            }


        }


    }
}
