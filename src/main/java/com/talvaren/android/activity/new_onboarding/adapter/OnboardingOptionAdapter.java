/*
 * Shows one list of onboarding choices as tappable cards in a RecyclerView. The string key given
 * to the constructor picks which of the adapter's typed lists is shown, counted and clicked.
 * Callers fill the lists through the setters, and each setter swaps in the new list and asks
 * RecyclerView to rebind everything. getItemCount and onBindViewHolder both read the list for that
 * fixed key. Each card is styled from the item's own selected flag, and a tap passes that item's
 * id string to the listener. The adapter never changes any item's selected flag itself, so a new
 * highlight only appears after the items change and the rows are rebound.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.OptionSelectionListener;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.response_pojoUtility.api_response_pojo.AnnualIncomeListResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.GenderListResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.MaritalListResponse;

import app.binding.OnboardingListItemBinding;
import app.model.account.AccountItem;
import app.selection.SelectableItem;
import bank.BankItem;
import employment.EmployedWith;
import app.funds.FundSource;
import bank.accounts.BankAccount;
import app.business.model.NatureOfBusiness;
import app.accounts.Account2;
import app.banks.Bank;
import app.model2.Item;
import app.bank2.BankAccountItem;
import app.settings.SettingItem;
import app.support.ItemPage;
import compat.ColorUtils;

import java.util.ArrayList;

/**
 * Every key is handled in three separate switches: the styling switch in onBindViewHolder, the
 * click switch inside it and the count switch in getItemCount. A new option kind therefore needs a
 * matching case in all three, plus a list field and a setter. If a key is missing from
 * getItemCount, the count is 0 and no rows appear at all, whatever has been loaded.
 */
public final class OnboardingOptionAdapter extends RecyclerView.Adapter<OnboardingOptionAdapter.OptionViewHolder> {

    /**
     * Used only to resolve color resources while binding; it is the activity passed to the
     * constructor.
     */
    private Context context;
    /**
     * Assigned once in the constructor and read by every switch. A null key makes the switch
     * statements throw NullPointerException, which getItemCount does not catch, so callers must
     * pass one of the keys matched below.
     */
    private String type;
    /**
     * Backs the "support_issues" key. Unlike the other lists it has package access, so a class in
     * this package can replace it without the notifyDataSetChanged call that setIssueList makes.
     */
    ArrayList<ItemPage.Item> issueList = new ArrayList<>();
    /**
     * Each list here starts empty and is replaced by reference in its setter. Only the list whose
     * key matches type is ever read, so loading any other list has no visible effect.
     */
    private ArrayList<GenderListResponse.Gender> genderList = new ArrayList<>();
    private ArrayList<MaritalListResponse.DataItem> maritalStatusList = new ArrayList<>();
    private ArrayList<SettingItem> salutationList = new ArrayList<>();
    private ArrayList<BankItem> countryList = new ArrayList<>();
    private ArrayList<BankAccountItem> residentialTypeList = new ArrayList<>();
    private ArrayList<Account2> motherSalutationList = new ArrayList<>();
    /**
     * Two different classes named DataItem are used for this list and the next, so both are
     * written with their full package names.
     */
    private ArrayList<com.talvaren.android.response_pojoUtility.yes_bank.education_qualification.DataItem> educationQualificationList = new ArrayList<>();
    private ArrayList<com.talvaren.android.response_pojoUtility.yes_bank.occupation_type.DataItem> occupationTypeList = new ArrayList<>();
    private ArrayList<SelectableItem> typeOfCompanyList = new ArrayList<>();
    private ArrayList<AnnualIncomeListResponse.DataItem> annualIncomeList = new ArrayList<>();
    private ArrayList<FundSource> sourceOfFundsList = new ArrayList<>();
    private ArrayList<Bank> professionList = new ArrayList<>();
    private ArrayList<AccountItem> natureOfBusinessList = new ArrayList<>();
    private ArrayList<NatureOfBusiness> natureOfIndustryList = new ArrayList<>();
    private ArrayList<EmployedWith> employedWithList = new ArrayList<>();
    /**
     * Backs "relation_to_account_holder"; its items expose selection through getIsSelected instead
     * of isSelected.
     */
    private ArrayList<Item> relationToAccHolderList = new ArrayList<>();
    /**
     * Backs the "relation_to_nominee" key; binding shows its getName and a tap sends its getId.
     */
    private ArrayList<BankAccount> relationToGuardianList = new ArrayList<>();


    /**
     * Declared as OnViewMoreItemListener but set only from the constructor's
     * OptionSelectionListener. That assignment compiles only because OptionSelectionListener is a
     * subtype of this interface.
     */
    private OnViewMoreItemListener onViewMoreItemListener;

    /**
     * The key cannot change after construction, so one adapter instance shows a single option kind
     * for its whole life, and a different kind needs a new adapter.
     */
    public OnboardingOptionAdapter(FragmentActivity activity, String type, OptionSelectionListener optionSelectionListener) {
        this.context = activity;
        this.type = type;
        this.onViewMoreItemListener = optionSelectionListener;
    }

    /**
     * Every key uses the same card layout, so viewType is ignored and all holders are
     * interchangeable for recycling.
     */
    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        // The inflater comes from the parent's context; the stored context field is not used for
        // inflation.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        OnboardingListItemBinding binding = OnboardingListItemBinding.inflate(inflater, parent);
        // The holder keeps the binding so onBindViewHolder can reach tvTitle and cardMain
        // directly.
        return new OptionViewHolder(binding);

    }

    /**
     * Binding has two steps. First the key's switch sets the title text and the selected or
     * unselected colors. Then a click listener is attached that resolves the same position in the
     * same key's list at tap time. For example, with type "gender", position 2 shows
     * genderList.get(2).getGender(), and a tap sends genderList.get(2).getId().
     */
    @Override
    public void onBindViewHolder(final OptionViewHolder holder, final int position) {

        // Any exception thrown while binding is printed and swallowed, so the row keeps whatever
        // text, colors and click listener the recycled view had before.
        try {

            // Each branch must write the title and a full set of colors because holders are
            // recycled. Otherwise a card last bound as selected would keep its highlighted stroke
            // and background when reused for an unselected item.
            switch (type) {
                case "residential":

                    // Each list type exposes its display text through its own getter, so the
                    // getter differs per case while the styling code stays the same.
                    holder.binding.tvTitle.setText(residentialTypeList.get(position).getName());

                    if (residentialTypeList.get(position).isSelected()) {
                        // Selected cards use bg_0461E5 for both the text and the stroke, with a
                        // bg_E1ECFC fill. The else branch restores text_181636 text, a
                        // border_E1ECFC stroke and a bg_FFFFFF fill.
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));
                    } else {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                    }
                    // Every case ends with break, so only one branch styles a row. A key with no
                    // case would leave the title and colors untouched, but getItemCount returns 0
                    // for such a key, so no row is ever bound with it.
                    break;

                case "salutations":
                    holder.binding.tvTitle.setText(salutationList.get(position).getName());

                    if (salutationList.get(position).isSelected()) {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));
                    } else {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                    }
                    break;

                case "mother_salutations":
                    holder.binding.tvTitle.setText(motherSalutationList.get(position).getName());

                    if (motherSalutationList.get(position).isSelected()) {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));
                    } else {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                    }
                    break;

                case "marital_status":
                    // Marital items show getStatus as their title, and the click switch sends
                    // getMaritalStatusId for them rather than getId.
                    holder.binding.tvTitle.setText(maritalStatusList.get(position).getStatus());

                    if (maritalStatusList.get(position).isSelected()) {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));
                    } else {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                    }
                    break;

                case "gender":

                    // Gender items show getGender as their title rather than a getName.
                    holder.binding.tvTitle.setText(genderList.get(position).getGender());

                    if (genderList.get(position).isSelected()) {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));
                    } else {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                    }
                    break;

                case "education_qualification":
                    holder.binding.tvTitle.setText(educationQualificationList.get(position).getName());

                    if (educationQualificationList.get(position).isSelected()) {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));
                    } else {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                    }
                    break;

                case "occupation_type":
                    holder.binding.tvTitle.setText(occupationTypeList.get(position).getName());

                    if (occupationTypeList.get(position).isSelected()) {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));
                    } else {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                    }
                    break;

                case "type_of_company":
                    holder.binding.tvTitle.setText(typeOfCompanyList.get(position).getName());

                    if (typeOfCompanyList.get(position).isSelected()) {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));
                    } else {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                    }
                    break;

                case "annual_income":
                    // Income items show getAnnualIncome as their title, and source-of-funds items
                    // below show getSourceOfFund.
                    holder.binding.tvTitle.setText(annualIncomeList.get(position).getAnnualIncome());

                    if (annualIncomeList.get(position).isSelected()) {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));
                    } else {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                    }
                    break;

                case "source_of_funds":
                    holder.binding.tvTitle.setText(sourceOfFundsList.get(position).getSourceOfFund());

                    if (sourceOfFundsList.get(position).isSelected()) {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));
                    } else {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                    }
                    break;

                case "profession":
                    holder.binding.tvTitle.setText(professionList.get(position).getName());

                    if (professionList.get(position).isSelected()) {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));
                    } else {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                    }
                    break;

                case "nature_of_business":
                    holder.binding.tvTitle.setText(natureOfBusinessList.get(position).getName());

                    if (natureOfBusinessList.get(position).isSelected()) {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));
                    } else {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                    }
                    break;

                case "nature_of_industry":
                    holder.binding.tvTitle.setText(natureOfIndustryList.get(position).getName());

                    if (natureOfIndustryList.get(position).isSelected()) {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));
                    } else {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                    }
                    break;

                // The key here is spelled "employee_with", and the click and count switches use
                // the same spelling, as must whoever creates the adapter.
                case "employee_with":
                    holder.binding.tvTitle.setText(employedWithList.get(position).getName());

                    if (employedWithList.get(position).isSelected()) {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));
                    } else {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                    }
                    break;

                case "relation_to_account_holder":
                    holder.binding.tvTitle.setText(relationToAccHolderList.get(position).getName());

                    // This item class reports selection through getIsSelected, so this case cannot
                    // share the isSelected call used by the others.
                    if (relationToAccHolderList.get(position).getIsSelected()) {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));
                    } else {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                    }
                    break;

                case "relation_to_nominee":
                    holder.binding.tvTitle.setText(relationToGuardianList.get(position).getName());

                    if (relationToGuardianList.get(position).isSelected()) {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));
                    } else {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                    }
                    break;

                // Support issue cards change only the stroke and background. This key never sets
                // the title text color, so it stays at the layout's own color whether or not the
                // item is selected.
                case "support_issues":
                    holder.binding.tvTitle.setText(issueList.get(position).getName());

                    if (issueList.get(position).isSelected()) {
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));
                    } else {
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                    }
                    break;

                // Cases are matched by string, so "country_codes" coming after "support_issues"
                // here, but before it in the click switch, changes nothing.
                case "country_codes":
                    holder.binding.tvTitle.setText(countryList.get(position).getName());

                    if (countryList.get(position).isSelected()) {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));
                    } else {
                        holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                        holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                        holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                    }
                    break;
            }

            // Each bind sets a new listener that replaces the previous one, so a recycled card
            // never keeps a listener for its old row. The position used is the one captured at
            // bind time, while the list field is read when the tap happens, so a list swapped in
            // by a setter after binding is the one indexed.
            holder.binding.cardMain.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // the listener passed to the constructor is always an OptionSelectionListener
                    OptionSelectionListener listener = (OptionSelectionListener) onViewMoreItemListener;
                    // Only the item's id string is passed on; the listener receives neither the
                    // position nor the item object.
                    switch (type) {
                        case "residential":
                            listener.onSelected(residentialTypeList.get(position).getId());
                            break;

                        case "salutations":
                            listener.onSelected(salutationList.get(position).getId());
                            break;

                        case "mother_salutations":
                            listener.onSelected(motherSalutationList.get(position).getId());
                            break;

                        case "marital_status":
                            // Marital status ids come from getMaritalStatusId, unlike the getId
                            // used by every other key.
                            listener.onSelected(maritalStatusList.get(position).getMaritalStatusId());
                            break;

                        case "gender":
                            listener.onSelected(genderList.get(position).getId());
                            break;

                        case "education_qualification":
                            listener.onSelected(educationQualificationList.get(position).getId());
                            break;

                        case "occupation_type":
                            listener.onSelected(occupationTypeList.get(position).getId());
                            break;

                        case "type_of_company":
                            listener.onSelected(typeOfCompanyList.get(position).getId());
                            break;

                        case "annual_income":
                            listener.onSelected(annualIncomeList.get(position).getId());
                            break;

                        case "source_of_funds":
                            listener.onSelected(sourceOfFundsList.get(position).getId());
                            break;

                        case "profession":
                            listener.onSelected(professionList.get(position).getId());
                            break;

                        case "nature_of_business":
                            listener.onSelected(natureOfBusinessList.get(position).getId());
                            break;

                        case "nature_of_industry":
                            listener.onSelected(natureOfIndustryList.get(position).getId());
                            break;

                        case "employee_with":
                            listener.onSelected(employedWithList.get(position).getId());
                            break;

                        case "relation_to_account_holder":
                            listener.onSelected(relationToAccHolderList.get(position).getId());
                            break;

                        case "relation_to_nominee":
                            listener.onSelected(relationToGuardianList.get(position).getId());
                            break;

                        case "country_codes":
                            listener.onSelected(countryList.get(position).getId());
                            break;

                        case "support_issues":
                            listener.onSelected(issueList.get(position).getId());
                            break;
                    }


                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while setting up the row land here. Anything thrown inside
            // onDebouncedClick happens later, on the tap, outside this try.
            e.printStackTrace();
        }

    }


    /**
     * RecyclerView calls this to decide how many rows to bind. The result is the size of the list
     * for the current key, and 0 for a key with no case.
     */
    @Override
    public int getItemCount() {
        // Starts at 0 so an unmatched key yields an empty list rather than an error.
        int size = 0;

        // Unlike onBindViewHolder, this switch is not wrapped in a try, so a null key, or a null
        // list for the active key, throws out of this method.
        switch (type) {

            case "residential":
                size = residentialTypeList.size();
                break;

            case "salutations":
                size = salutationList.size();
                break;

            case "mother_salutations":
                size = motherSalutationList.size();
                break;

            case "marital_status":
                size = maritalStatusList.size();
                break;

            case "gender":
                size = genderList.size();
                break;

            case "education_qualification":
                size = educationQualificationList.size();
                break;

            case "occupation_type":
                size = occupationTypeList.size();
                break;

            case "type_of_company":
                size = typeOfCompanyList.size();
                break;

            case "annual_income":
                size = annualIncomeList.size();
                break;

            case "source_of_funds":
                size = sourceOfFundsList.size();
                break;

            case "profession":
                size = professionList.size();
                break;

            case "nature_of_business":
                size = natureOfBusinessList.size();
                break;

            case "nature_of_industry":
                size = natureOfIndustryList.size();
                break;

            case "employee_with":
                size = employedWithList.size();
                break;

            case "relation_to_account_holder":
                size = relationToAccHolderList.size();
                break;

            case "relation_to_nominee":
                size = relationToGuardianList.size();
                break;

            case "support_issues":
                size = issueList.size();
                break;

            case "country_codes":
                size = countryList.size();
                break;
        }

        // For example, with type "country_codes" and a countryList of 5 items, this returns 5 even
        // if every other list is empty.
        return size;

    }

    // Marker type for whoever receives the selected item's id.
    public interface OnViewMoreItemListener {
        /**
         * Receives the tapped item's id, taken from getMaritalStatusId for "marital_status" and
         * from getId for every other key.
         */
        void onSelected(String value);
    }

    /**
     * Replaces the list by reference, so later changes the caller makes to the same ArrayList show
     * up on the next bind without another setter call. notifyDataSetChanged then rebinds all rows.
     * If it throws, the field already holds the new list, because the assignment comes first.
     */
    public void setIssueList(ArrayList<ItemPage.Item> items) {
        try {
            this.issueList = items;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * As with every setter here, the argument must not be null while its key is the active one,
     * since getItemCount calls size() on it.
     */
    public void setGenderList(ArrayList<GenderListResponse.Gender> allGenderList) {
        try {
            this.genderList = allGenderList;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMaritalStatusList(ArrayList<MaritalListResponse.DataItem> allMaritalList) {
        try {
            this.maritalStatusList = allMaritalList;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSalutationList(ArrayList<SettingItem> allSalutationList) {
        try {
            this.salutationList = allSalutationList;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCountryList(ArrayList<BankItem> allCountryList) {
        try {
            this.countryList = allCountryList;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setResidentialTypeList(ArrayList<BankAccountItem> allResidenceList) {
        try {
            this.residentialTypeList = allResidenceList;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMotherSalutationList(ArrayList<Account2> allSalutationList) {
        try {
            this.motherSalutationList = allSalutationList;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The full package name is needed because the occupation list uses a different class also
     * named DataItem.
     */
    public void setEducationQualificationList(ArrayList<com.talvaren.android.response_pojoUtility.yes_bank.education_qualification.DataItem> allQualificationList) {
        try {
            this.educationQualificationList = allQualificationList;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOccupationTypeList(ArrayList<com.talvaren.android.response_pojoUtility.yes_bank.occupation_type.DataItem> allOccupationList) {
        try {
            this.occupationTypeList = allOccupationList;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This setter, like those for source of funds, nature of business, nature of industry and
     * employed-with, rethrows any failure as a RuntimeException instead of printing it, so the
     * exception reaches the caller.
     */
    public void setTypeOfCompanyList(ArrayList<SelectableItem> allTypeOfCompanyList) {
        try {
            this.typeOfCompanyList = allTypeOfCompanyList;
            notifyDataSetChanged();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setAnnualIncomeList(ArrayList<AnnualIncomeListResponse.DataItem> allAnnualIncomeList) {
        try {
            this.annualIncomeList = allAnnualIncomeList;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSourceOfFundsList(ArrayList<FundSource> allSourceFundsList) {
        try {
            this.sourceOfFundsList = allSourceFundsList;
            notifyDataSetChanged();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setProfessionList(ArrayList<Bank> allProfessionList) {
        try {
            this.professionList = allProfessionList;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNatureOfBusinessList(ArrayList<AccountItem> allNatureOfBusinessList) {
        try {
            this.natureOfBusinessList = allNatureOfBusinessList;
            notifyDataSetChanged();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setNatureOfIndustryList(ArrayList<NatureOfBusiness> allNatureOfIndustryList) {
        try {
            this.natureOfIndustryList = allNatureOfIndustryList;
            notifyDataSetChanged();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setEmployedWithList(ArrayList<EmployedWith> employedWith) {
        try {
            this.employedWithList = employedWith;
            notifyDataSetChanged();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setRelationToAccHolderList(ArrayList<Item> relationItemsList) {
        try {
            this.relationToAccHolderList = relationItemsList;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Backs the "relation_to_nominee" key, matching the relationToGuardianList field used by both
     * switches in onBindViewHolder.
     */
    public void setRelationToGuardianList(ArrayList<BankAccount> allBankList) {
        try {
            this.relationToGuardianList = allBankList;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the inflated card's binding; being static, it keeps no reference to the adapter.
     */
    public static final class OptionViewHolder extends RecyclerView.ViewHolder {

        /**
         * Private, yet the enclosing adapter still reads it directly, which Java allows between
         * nested and outer classes.
         */
        private OnboardingListItemBinding binding;

        public OptionViewHolder(OnboardingListItemBinding itemView) {
            // The holder's itemView is the view returned by the binding's getRootView, and that
            // view is what RecyclerView adds to the list and recycles.
            super(itemView.getRootView());

            binding = itemView;
        }

    }
}
