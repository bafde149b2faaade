/*
 * Drives one list in one of two modes, chosen by which constructor ran: savings items (list set)
 * or bank payment sources (arrayList set, with a listener). getItemCount and onBindViewHolder both
 * branch on whether list is null. In savings mode, per-item flags decide whether a switch, a menu
 * icon and a link are shown. The menu opens a shared bottom sheet with fixed text, and a checked
 * switch reveals a link that replaces fragment_data_control with OtpFragment. In bank-source mode,
 * rows show the bank and account, the source type, a Glide-loaded icon and a switch styled by
 * status. Switch taps go to BankSourceToggleClickListener, and delete taps report the row id
 * through listener.onError. The activity must be set through setAppCompatActivity before any menu
 * or link tap, and isDelete and isDeductedAccount only take effect on the next bind.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
import com.talvaren.android.response_pojoUtility.api_response_pojo.BankSourceListResponse.BankSourceDataItem;
import com.talvaren.android.response_pojoUtility.pojoChangeSavings.SavingsItem;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.listener.ResponseListener;

public final class CardsWalletsAccountsAdapter extends RecyclerView.Adapter {

    /**
     * Non-null only after the savings constructor runs; its presence selects savings mode
     * everywhere in the adapter.
     */
    private List<SavingsItem> list;
    private Context context;
    /**
     * Neither constructor sets this. Menu and link taps call getSupportFragmentManager on it
     * inside click callbacks that have no catch, so setAppCompatActivity must be called first.
     */
    private AppCompatActivity appCompatActivity;
    /**
     * When true, wallet rows in bank-source mode show the link in place of the switch. resetSmsOff
     * puts it back to false.
     */
    private boolean isSmsOff = false;
    /**
     * When true, bank rows make the account-type line visible. Card and wallet rows always hide
     * it.
     */
    private boolean isDeductedAccount = false;

    public final void setAppCompatActivity(AppCompatActivity appCompatActivity) {
        this.appCompatActivity = appCompatActivity;
    }

    public final void setDeductedAccount(boolean deductedAccount) {
        isDeductedAccount = deductedAccount;
    }

    /**
     * A single sheet instance serves every row. Each menu tap replaces its arguments and shows it
     * again.
     */
    InfoBottomSheetFragment bottomSheetFragment = new InfoBottomSheetFragment();
    /**
     * Public, so callers can toggle it directly. When true, bank-source rows show the delete view
     * and hide both the switch and the link. Changes appear only after the rows are rebound.
     */
    public boolean isDelete = false;
    public final void resetSmsOff() {
        isSmsOff = false;
    }
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cards_wallets_accounts_item_layout, parent, false);
        return new CardsWalletsAccountsViewHolder(view);
    }
    /**
     * Every menu click replaces the entry here before the whole list is passed to the bottom
     * sheet.
     */
    ArrayList<MoreInfoModel> arrayListMoreInfo = new ArrayList<>();
    /**
     * The bank-source rows. Null in savings mode, where getItemCount uses list instead.
     */
    private ArrayList<BankSourceDataItem> arrayList;
    /**
     * Receives the id of a row whose delete view is tapped, passed as a string through onError.
     */
    private ResponseListener listener;
    /**
     * Selects bank-source mode. list stays null.
     */
    public CardsWalletsAccountsAdapter(Context context, ArrayList<BankSourceDataItem> arrayList, ResponseListener listener) {
        this.context = context;
        this.arrayList = arrayList;
        this.listener = listener;
    }
    /**
     * Selects savings mode. arrayList and listener stay null, so the delete path is never bound in
     * this mode.
     */
    public CardsWalletsAccountsAdapter(Context context, ArrayList<SavingsItem> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CardsWalletsAccountsViewHolder cardsWalletsAccountsViewHolder = (CardsWalletsAccountsViewHolder) holder;
        try {

            if(list!=null) {

                if (list.get(position).getTitle() != null)
                    cardsWalletsAccountsViewHolder.Title.setText(list.get(position).getTitle());

                if (list.get(position).getSubtitle() != null)
                    cardsWalletsAccountsViewHolder.Subtitle.setText(list.get(position).getSubtitle());

                // getImage is used as a drawable resource id.
                cardsWalletsAccountsViewHolder.icon.setImageResource(list.get(position).getImage());

                // The check listener is replaced on every bind, and cleared for rows without a
                // switch, so a recycled switch never runs an earlier row's handler.
                if (list.get(position).getSwitch()) {
                    cardsWalletsAccountsViewHolder.add.setVisibility(View.VISIBLE);
                    cardsWalletsAccountsViewHolder.Subtitle_two.setVisibility(View.GONE);

                    cardsWalletsAccountsViewHolder.add.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            try {

                                // Checking shows the link and makes it open the OTP screen.
                                // Unchecking hides the link and installs a do-nothing listener, so
                                // a hidden link cannot navigate.
                                if (isChecked) {
                                    cardsWalletsAccountsViewHolder.link.setVisibility(View.VISIBLE);
                                    cardsWalletsAccountsViewHolder.link.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Bundle bundle = new Bundle();
                                            // commitAllowingStateLoss schedules the transaction
                                            // and does not throw after state is saved. The "home"
                                            // back stack entry lets back return here.
                                            appCompatActivity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_data_control, OtpFragment.newInstance(bundle),
                                                    OtpFragment.class.getName()).addToBackStack("home").commitAllowingStateLoss();
                                        }
                                    });

                                } else {
                                    cardsWalletsAccountsViewHolder.link.setVisibility(View.GONE);
                                    cardsWalletsAccountsViewHolder.link.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    cardsWalletsAccountsViewHolder.add.setOnCheckedChangeListener(null);
                }

                // Rows with the more flag show the menu icon and the account-type line. Other rows
                // only lose the menu click handler; the icon's visibility is left as it was.
                if (list.get(position).getMore()) {
                    cardsWalletsAccountsViewHolder.menuIcon.setVisibility(View.VISIBLE);
                    cardsWalletsAccountsViewHolder.Subtitle_two.setVisibility(View.VISIBLE);

                    if (list.get(position).getAccountType() != null) {
                        cardsWalletsAccountsViewHolder.Subtitle_two.setText(list.get(position).getAccountType());
                    }
                    cardsWalletsAccountsViewHolder.menuIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The five lines of text are rebuilt on every tap and wrapped in one
                            // MoreInfoModel with a fixed title.
                            ArrayList<String> arrayList = new ArrayList<>();
                            arrayList.add("We’ll round up your purchases to the next whole number for any amount upto INR 500, INR 1000, INR 2000, INR 5000. You can decide where these self Roundups get transferred.");
                            arrayList.add("Since you’ve added the amount of <Equity> portfolio, you get additional rewards cashback up to INR 500, INR 1000, INR 2000, INR 5000 from 1% (cover up to 3 months transactions)");
                            arrayList.add("Instant access to fix cash, additional rewards cashback PLUS advisory during home cleaning session.");
                            arrayList.add("A personal rewards curator to help select the rewards right for you.Rewards Extra PLUSTwo 4k 50\" TVs in limited editionHealth plus");
                            arrayList.add("free premium health pack of arredia");

                            MoreInfoModel moreInfoModel = new MoreInfoModel("Self Roundup is enabled", arrayList);
                            arrayListMoreInfo.clear();
                            arrayListMoreInfo.add(moreInfoModel);
                            Bundle bundleFragment = new Bundle();
                            bundleFragment.putParcelableArrayList("arrayListMoreInfo", arrayListMoreInfo);
                            bottomSheetFragment.setArguments(bundleFragment);
                            // Shown with an empty tag on the activity's fragment manager.
                            bottomSheetFragment.show(appCompatActivity.getSupportFragmentManager(), "");

                        }
                    });
                } else {
                    cardsWalletsAccountsViewHolder.menuIcon.setOnClickListener(null);
                }

                // Runs after the switch setup, so on each bind the link's visibility follows this
                // flag until the switch is next toggled. Its empty listener also overwrites any
                // OTP handler a previous check had set.
                if (list.get(position).getLink()) {
                    cardsWalletsAccountsViewHolder.link.setVisibility(View.VISIBLE);
                    cardsWalletsAccountsViewHolder.link.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else {
                    cardsWalletsAccountsViewHolder.link.setVisibility(View.GONE);
                }
            } else {
                // Both parts must be non-null. They are joined with no separator, so "ABC" and
                // "0012" give "ABC0012".
                if (arrayList.get(position).getBankName() != null && arrayList.get(position).getAccountNumber() != null)
                    cardsWalletsAccountsViewHolder.Title.setText(arrayList.get(position).getBankName() + "" + arrayList.get(position).getAccountNumber());

                // "bank" in any case gives the type plus " account", so "Bank" shows "Bank
                // account". Every other non-null type shows "card", including "wallet".
                if (arrayList.get(position).getPaymentSourceType() != null){
                    if (arrayList.get(position).getPaymentSourceType().equalsIgnoreCase("bank"))
                        cardsWalletsAccountsViewHolder.Subtitle.setText(arrayList.get(position).getPaymentSourceType() + " account");
                    else
                        cardsWalletsAccountsViewHolder.Subtitle.setText("card");
                }
                if (arrayList.get(position).getImageUrl() != null){
                    Glide.with(context).load(arrayList.get(position).getImageUrl()).into(cardsWalletsAccountsViewHolder.icon );
                }

                // The switch state and the thumb and track drawables all follow the same status
                // flag, so a recycled switch does not keep an earlier row's look.
                cardsWalletsAccountsViewHolder.add.setChecked(arrayList.get(position).isStatus());
                if (arrayList.get(position).isStatus()) {
                        cardsWalletsAccountsViewHolder.add.setThumbDrawable(context.getResources().getDrawable(R.drawable.ic_switch_on_thumb_bg));
                    cardsWalletsAccountsViewHolder.add.setTrackDrawable(context.getResources().getDrawable(R.drawable.ic_switch_on_track_bg));
                } else {
                    cardsWalletsAccountsViewHolder.add.setThumbDrawable(context.getResources().getDrawable(R.drawable.ic_switch_off_thumb_bg));
                    cardsWalletsAccountsViewHolder.add.setTrackDrawable(context.getResources().getDrawable(R.drawable.ic_switch_off_track_bg));
                }

                // The && means the type is read only when isSmsOff is true. A null type here would
                // throw and skip the rest of the bind.
                if (isSmsOff && arrayList.get(position).getPaymentSourceType().equalsIgnoreCase("wallet")){
                    cardsWalletsAccountsViewHolder.link.setVisibility(View.VISIBLE);
                    cardsWalletsAccountsViewHolder.add.setVisibility(View.GONE);
                    cardsWalletsAccountsViewHolder.link.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            appCompatActivity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_data_control, OtpFragment.newInstance(bundle),
                                    OtpFragment.class.getName()).addToBackStack("home").commitAllowingStateLoss();
                        }
                    });
                }

                // Handles a click rather than a check change. The position and holder are captured
                // at bind time and passed, with this adapter, to BankSourceToggleClickListener.
                cardsWalletsAccountsViewHolder.add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new BankSourceToggleClickListener(CardsWalletsAccountsAdapter.this, position, cardsWalletsAccountsViewHolder).onClick(v);
                    }
                });

                // These type checks run on every bind, so a null payment type throws here, and the
                // delete view is then neither shown nor bound. A bank row with isDeductedAccount
                // false leaves the line's visibility unchanged.
                if (arrayList.get(position).getPaymentSourceType().equalsIgnoreCase("card") || arrayList.get(position).getPaymentSourceType().equalsIgnoreCase("wallet")) {
                    cardsWalletsAccountsViewHolder.Subtitle_two.setVisibility(View.GONE);
                } else if (arrayList.get(position).getPaymentSourceType().equalsIgnoreCase("bank") && isDeductedAccount) {
                    cardsWalletsAccountsViewHolder.Subtitle_two.setVisibility(View.VISIBLE);
                }

                // Runs after the link and switch setup and overrides both in delete mode. Outside
                // delete mode the switch is shown again, but the link keeps the visibility set
                // above.
                if (isDelete) {
                    cardsWalletsAccountsViewHolder.tvDelete.setVisibility(View.VISIBLE);
                    cardsWalletsAccountsViewHolder.link.setVisibility(View.GONE);
                    cardsWalletsAccountsViewHolder.add.setVisibility(View.GONE);
                } else {
                    cardsWalletsAccountsViewHolder.tvDelete.setVisibility(View.GONE);
                    cardsWalletsAccountsViewHolder.add.setVisibility(View.VISIBLE);
                }

                // Uses the position captured at bind time to read the id, so the row must be
                // rebound after the list changes.
                cardsWalletsAccountsViewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onError(String.valueOf(arrayList.get(position).getId()));
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        // Counts whichever list is active. Savings mode wins whenever list is non-null.
        return list!=null?list.size():arrayList.size();
    }


    public final class CardsWalletsAccountsViewHolder extends RecyclerView.ViewHolder {
        TextView Title, Subtitle;
        Switch add;
        ImageView icon, menuIcon;
        TextView Subtitle_two, link, tvDelete;

        public CardsWalletsAccountsViewHolder(@NonNull View itemView) {
            super(itemView);
            try {

                Title = itemView.findViewById(R.id.wallets_name);
                Subtitle = itemView.findViewById(R.id.upi_id_tv);
                add = itemView.findViewById(R.id.add_switch);
                icon = itemView.findViewById(R.id.icon_iv);
                link = itemView.findViewById(R.id.link_tv);
                menuIcon = itemView.findViewById(R.id.menu_tv);
                Subtitle_two = itemView.findViewById(R.id.account_type_tv);
                tvDelete = itemView.findViewById(R.id.tvDelete);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    public ArrayList<BankSourceDataItem> getArrayList() {
        return arrayList;
    }

    public ResponseListener getListener() {
        return listener;
    }

    /**
     * These static getters give code outside the class read access to private fields. They return
     * the stored references, not copies.
     */
    public static ArrayList<BankSourceDataItem> getArrayList(CardsWalletsAccountsAdapter adapter) {
        return adapter.arrayList;
    }

    public static ResponseListener getListener(CardsWalletsAccountsAdapter adapter) {
        return adapter.listener;
    }

    public static Context getContext(CardsWalletsAccountsAdapter adapter) {
        return adapter.context;
    }

    public static AppCompatActivity getAppCompatActivity(CardsWalletsAccountsAdapter adapter) {
        return adapter.appCompatActivity;
    }
}
