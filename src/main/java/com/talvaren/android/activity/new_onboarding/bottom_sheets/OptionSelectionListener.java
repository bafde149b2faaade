/*
 * Applies a pick made in the sheet's option list: the sheet's current type string chooses which
 * option list to update, each item in it is flagged selected only if its key equals the picked
 * value, the listener registered for that type is handed the value and the list, and the sheet is
 * then closed. All lists, listeners and the type live in the sheet and are reached through its
 * static accessors taking the sheet as argument; this class holds only that reference. The key
 * compared is an id for most types and a name for a few.
 */
package com.talvaren.android.activity.new_onboarding.bottom_sheets;

import com.talvaren.android.activity.new_onboarding.adapter.OnboardingOptionAdapter;

public final class OptionSelectionListener implements OnboardingOptionAdapter.OnViewMoreItemListener {
    /**
     * Sheet whose current type, option lists and per-type listeners are all read through its
     * static accessors on each selection, so whatever the sheet holds at the time of the tap is
     * what gets used.
     */
    final ViewMoreBottomSheet sheet;

    public OptionSelectionListener(ViewMoreBottomSheet sheet){
        this.sheet = sheet;
    }

    // Marks the picked option in the list shown for the current type, reports it to that type's listener and closes the sheet
    @Override
    public final void onSelected(String value){
        // Any exception in the switch, such as a null list, a null item id or name, or a listener
        // that was never set, is printed and dropped; closeSheet is then skipped, so the sheet
        // stays open and items after the failing one keep their old flags.
        try{
            // Switching on a String compares with equals; a null type throws NullPointerException
            // into the catch below, and a type matching no case marks nothing and notifies nobody
            // but still reaches closeSheet.
            switch (ViewMoreBottomSheet.getType(sheet)) {
                case "residential" : {
                    for (int i = 0; i < ViewMoreBottomSheet.getResidentialTypeList(sheet).size(); i++) {
                        // Selection is exclusive: every item is set, true only where its id equals
                        // value, so the previous pick is cleared in the same pass. With ids "1",
                        // "2", "3" and value "2", the flags become false, true, false; items
                        // sharing a duplicate id would all be flagged, and a value matching no id
                        // leaves all false.
                        ViewMoreBottomSheet.getResidentialTypeList(sheet).get(i).setSelected(ViewMoreBottomSheet.getResidentialTypeList(sheet).get(i).getId().equals(value));
                    }
                    // The listener gets the raw value plus the list read again from the sheet
                    // after marking; a null listener for this type throws here, after the flags
                    // were already changed, so the change is kept but the sheet does not close.
                    ViewMoreBottomSheet.getOnResidentialListener(sheet).onResidentialSelected(value, ViewMoreBottomSheet.getResidentialTypeList(sheet));
                    break;
                }
                case "salutations" : {
                    for (int i = 0; i < ViewMoreBottomSheet.getSalutationList(sheet).size(); i++) {
                        // Salutations match on getName, not an id, so value must be the item's
                        // name; the flag is set through setIsSelected.
                        ViewMoreBottomSheet.getSalutationList(sheet).get(i).setIsSelected(ViewMoreBottomSheet.getSalutationList(sheet).get(i).getName().equals(value));
                    }
                    ViewMoreBottomSheet.getOnSalutationListener(sheet).onItemSelected(value, ViewMoreBottomSheet.getSalutationList(sheet));
                    break;
                }

                case "mother_salutations" : {
                    for (int i = 0; i < ViewMoreBottomSheet.getMotherSalutationList(sheet).size(); i++) {
                        // Mother salutations compare ids but write the public isSelected field
                        // directly rather than through a setter.
                        ViewMoreBottomSheet.getMotherSalutationList(sheet).get(i).isSelected = ViewMoreBottomSheet.getMotherSalutationList(sheet).get(i).getId().equals(value);
                    }
                    ViewMoreBottomSheet.getOnMotherSalutationListener(sheet).onItemSelected(value, ViewMoreBottomSheet.getMotherSalutationList(sheet));
                    break;
                }
                case "marital_status" : {
                    for (int i = 0; i < ViewMoreBottomSheet.getMaritalStatusList(sheet).size(); i++) {
                        // Marital status items are matched by getMaritalStatusId, and the value is
                        // then reported through onItemSelected like the two salutation cases.
                        ViewMoreBottomSheet.getMaritalStatusList(sheet).get(i).setSelected(ViewMoreBottomSheet.getMaritalStatusList(sheet).get(i).getMaritalStatusId().equals(value));
                    }
                    ViewMoreBottomSheet.getOnMaritalStatusListener(sheet).onItemSelected(value, ViewMoreBottomSheet.getMaritalStatusList(sheet));
                    break;
                }
                case "gender" : {
                    for (int i = 0; i < ViewMoreBottomSheet.getGenderList(sheet).size(); i++) {
                        ViewMoreBottomSheet.getGenderList(sheet).get(i).setSelected(ViewMoreBottomSheet.getGenderList(sheet).get(i).getId().equals(value));
                    }
                    ViewMoreBottomSheet.getOnGenderListListener(sheet).onItemSelected(value, ViewMoreBottomSheet.getGenderList(sheet));
                    break;
                }
                // The cases from here to profession all match on getId, call setSelected and
                // report through onOptionSelected, differing only in which list and listener they
                // read.
                case "education_qualification" : {
                    for (int i = 0; i < ViewMoreBottomSheet.getEducationQualificationList(sheet).size(); i++) {
                        ViewMoreBottomSheet.getEducationQualificationList(sheet).get(i).setSelected(ViewMoreBottomSheet.getEducationQualificationList(sheet).get(i).getId().equals(value));
                    }
                    ViewMoreBottomSheet.getOnEducationQualificationListener(sheet).onOptionSelected(value, ViewMoreBottomSheet.getEducationQualificationList(sheet));
                    break;
                }

                case "occupation_type" : {
                    for (int i = 0; i < ViewMoreBottomSheet.getOccupationTypeList(sheet).size(); i++) {
                        ViewMoreBottomSheet.getOccupationTypeList(sheet).get(i).setSelected(ViewMoreBottomSheet.getOccupationTypeList(sheet).get(i).getId().equals(value));
                    }
                    ViewMoreBottomSheet.getOnOccupationListener(sheet).onOptionSelected(value, ViewMoreBottomSheet.getOccupationTypeList(sheet));
                    break;
                }

                case "type_of_company" : {
                    for (int i = 0; i < ViewMoreBottomSheet.getTypeOfCompanyList(sheet).size(); i++) {
                        ViewMoreBottomSheet.getTypeOfCompanyList(sheet).get(i).setSelected(ViewMoreBottomSheet.getTypeOfCompanyList(sheet).get(i).getId().equals(value));
                    }
                    ViewMoreBottomSheet.getOnTypeOfCompanyListener(sheet).onOptionSelected(value, ViewMoreBottomSheet.getTypeOfCompanyList(sheet));
                    break;
                }

                case "annual_income" : {
                    for (int i = 0; i < ViewMoreBottomSheet.getAnnualIncomeList(sheet).size(); i++) {
                        ViewMoreBottomSheet.getAnnualIncomeList(sheet).get(i).setSelected(ViewMoreBottomSheet.getAnnualIncomeList(sheet).get(i).getId().equals(value));
                    }
                    ViewMoreBottomSheet.getOnAnnualIncomeListener(sheet).onOptionSelected(value, ViewMoreBottomSheet.getAnnualIncomeList(sheet));
                    break;
                }

                case "source_of_funds" : {
                    for (int i = 0; i < ViewMoreBottomSheet.getSourceOfFundsList(sheet).size(); i++) {
                        ViewMoreBottomSheet.getSourceOfFundsList(sheet).get(i).setSelected(ViewMoreBottomSheet.getSourceOfFundsList(sheet).get(i).getId().equals(value));
                    }
                    ViewMoreBottomSheet.getOnSourceOfFundsListener(sheet).onOptionSelected(value, ViewMoreBottomSheet.getSourceOfFundsList(sheet));
                    break;
                }

                case "profession" : {
                    for (int i = 0; i < ViewMoreBottomSheet.getProfessionList(sheet).size(); i++) {
                        ViewMoreBottomSheet.getProfessionList(sheet).get(i).setSelected(ViewMoreBottomSheet.getProfessionList(sheet).get(i).getId().equals(value));
                    }
                    ViewMoreBottomSheet.getOnProfessionListener(sheet).onOptionSelected(value, ViewMoreBottomSheet.getProfessionList(sheet));
                    break;
                }

                case "nature_of_business" : {
                    for (int i = 0; i < ViewMoreBottomSheet.getNatureOfBusinessList(sheet).size(); i++) {
                        // Nature of business matches on getName rather than getId, so value for
                        // this type must be a name.
                        ViewMoreBottomSheet.getNatureOfBusinessList(sheet).get(i).setSelected(ViewMoreBottomSheet.getNatureOfBusinessList(sheet).get(i).getName().equals(value));
                    }
                    ViewMoreBottomSheet.getOnNatureOfBusinessListener(sheet).onOptionSelected(value, ViewMoreBottomSheet.getNatureOfBusinessList(sheet));
                    break;
                }

                case "nature_of_industry" : {
                    for (int i = 0; i < ViewMoreBottomSheet.getNatureOfIndustryList(sheet).size(); i++) {
                        ViewMoreBottomSheet.getNatureOfIndustryList(sheet).get(i).setSelected(ViewMoreBottomSheet.getNatureOfIndustryList(sheet).get(i).getId().equals(value));
                    }
                    ViewMoreBottomSheet.getOnNatureOfIndustryListener(sheet).onOptionSelected(value, ViewMoreBottomSheet.getNatureOfIndustryList(sheet));
                    break;
                }

                case "employee_with" : {
                    for (int i = 0; i < ViewMoreBottomSheet.getEmployedWithList(sheet).size(); i++) {
                        // Employee-with items also match on getName; the case label is
                        // employee_with while the list getter is getEmployedWithList.
                        ViewMoreBottomSheet.getEmployedWithList(sheet).get(i).setSelected(ViewMoreBottomSheet.getEmployedWithList(sheet).get(i).getName().equals(value));
                    }
                    ViewMoreBottomSheet.getOnEmployeeWithListener(sheet).onOptionSelected(value, ViewMoreBottomSheet.getEmployedWithList(sheet));
                    break;
                }

                case "relation_to_account_holder" : {
                    for (int i = 0; i < ViewMoreBottomSheet.getRelationToAccHolderList(sheet).size(); i++) {
                        // Account-holder relations use setIsSelected and report through
                        // onRelationPicked.
                        ViewMoreBottomSheet.getRelationToAccHolderList(sheet).get(i).setIsSelected(ViewMoreBottomSheet.getRelationToAccHolderList(sheet).get(i).getId().equals(value));
                    }
                    ViewMoreBottomSheet.getOnRelationToAccountHolderListener(sheet).onRelationPicked(value, ViewMoreBottomSheet.getRelationToAccHolderList(sheet));
                    break;
                }

                case "relation_to_nominee" : {
                    // This type marks and reports the list returned by getRelationToGuardianList,
                    // and notifies the listener from getOnRelationToNomineeListener.
                    for (int i = 0; i < ViewMoreBottomSheet.getRelationToGuardianList(sheet).size(); i++) {
                        ViewMoreBottomSheet.getRelationToGuardianList(sheet).get(i).setSelected(ViewMoreBottomSheet.getRelationToGuardianList(sheet).get(i).getId().equals(value));
                    }
                    ViewMoreBottomSheet.getOnRelationToNomineeListener(sheet).onRelationPicked(value, ViewMoreBottomSheet.getRelationToGuardianList(sheet));
                    break;
                }

                case "support_issues" : {
                    for (int i = 0; i < ViewMoreBottomSheet.getIssueList(sheet).size(); i++) {
                        // Support issues match on id and report through onIssueSheetSelected.
                        ViewMoreBottomSheet.getIssueList(sheet).get(i).setSelected(ViewMoreBottomSheet.getIssueList(sheet).get(i).getId().equals(value));
                    }
                    ViewMoreBottomSheet.getOnSupportIssueListener(sheet).onIssueSheetSelected(value, ViewMoreBottomSheet.getIssueList(sheet));
                    break;
                }

                case "country_codes" : {
                    for (int i = 0; i < ViewMoreBottomSheet.getCountryList(sheet).size(); i++) {
                        // Country codes match on id and report through onCountrySelected.
                        ViewMoreBottomSheet.getCountryList(sheet).get(i).setSelected(ViewMoreBottomSheet.getCountryList(sheet).get(i).getId().equals(value));
                    }
                    ViewMoreBottomSheet.getOnCountryListListener(sheet).onCountrySelected(value, ViewMoreBottomSheet.getCountryList(sheet));
                    break;
                }
            }
            // Reached after every case and after an unmatched type, but only when nothing above
            // threw.
            sheet.closeSheet();
        } catch (Exception e){ e.printStackTrace();}
    }
}
