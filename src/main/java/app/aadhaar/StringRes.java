/*
 * Constants that copy ids from the generated R class, so callers reach string resources through
 * this one class. Each value is an int id, not text, and the text is looked up through Resources
 * at run time, so it follows the device's locale and resource overrides. Removing or renaming an
 * entry in the resources breaks the build here rather than at run time.
 */
package app.aadhaar;

import com.talvaren.android.R;

/**
 * Resource ids the callers use, each pointing at the generated R entry of the same name.
 */
public final class StringRes {
    /**
     * Passing one of these ints to an overload that takes a resource id, such as
     * TextView.setText(int) or Context.getString(int), shows the text; concatenating it or calling
     * String.valueOf gives only the number.
     */
    public static final int ADD_NOMINEE_tpt = R.string.ADD_NOMINEE_tpt;
    public static final int Aadhaar_eKYC_tpt = R.string.Aadhaar_eKYC_tpt;
    public static final int Add_Beneficiary_tpt = R.string.Add_Beneficiary_tpt;
    public static final int All_digits_should_not_be_same_tpt = R.string.All_digits_should_not_be_same_tpt;
    public static final int Back_tpt = R.string.Back_tpt;
    public static final int Beneficiary_Details_tpt = R.string.Beneficiary_Details_tpt;
    public static final int Block_Card_Details_tpt = R.string.Block_Card_Details_tpt;
    public static final int Block_Credit_Card_tpt = R.string.Block_Credit_Card_tpt;
    public static final int Block_Debit_Card_tpt = R.string.Block_Debit_Card_tpt;
    public static final int Card_Budgets_Details_tpt = R.string.Card_Budgets_Details_tpt;
    public static final int Close_FD_tpt = R.string.Close_FD_tpt;
    public static final int Close_RD_tpt = R.string.Close_RD_tpt;
    public static final int Declaration_of_Hold_Balance_tpt = R.string.Declaration_of_Hold_Balance_tpt;
    public static final int Delete_Beneficiary_tpt = R.string.Delete_Beneficiary_tpt;
    public static final int Delete_Nominee_tpt = R.string.Delete_Nominee_tpt;
    public static final int Fetch_Card_Details_tpt = R.string.Fetch_Card_Details_tpt;
    public static final int Fetch_Credit_Card_Details_tpt = R.string.Fetch_Credit_Card_Details_tpt;
    public static final int Fetch_Debit_Card_Details_tpt = R.string.Fetch_Debit_Card_Details_tpt;
    public static final int Full_Credit_Limit_tpt = R.string.Full_Credit_Limit_tpt;
    public static final int Fund_Transfer_Details_tpt = R.string.Fund_Transfer_Details_tpt;
    public static final int Fund_Transfer_tpt = R.string.Fund_Transfer_tpt;
    public static final int Generate_Debit_Card_Pin_tpt = R.string.Generate_Debit_Card_Pin_tpt;
    public static final int Generate_PIN_tpt = R.string.Generate_PIN_tpt;
    public static final int Hotlist_Card_Details_tpt = R.string.Hotlist_Card_Details_tpt;
    public static final int Hotlist_Credit_Card_tpt = R.string.Hotlist_Credit_Card_tpt;
    public static final int Hotlist_Debit_Card_tpt = R.string.Hotlist_Debit_Card_tpt;
    /**
     * LRSAllLink and the numbered LRSLink1 to LRSLink5 are separate ids, and nothing here makes
     * their values consecutive, so pick each by name rather than by arithmetic on another.
     */
    public static final int LRSAllLink = R.string.LRSAllLink;
    public static final int LRSLink1 = R.string.LRSLink1;
    public static final int LRSLink2 = R.string.LRSLink2;
    public static final int LRSLink3 = R.string.LRSLink3;
    public static final int LRSLink4 = R.string.LRSLink4;
    public static final int LRSLink5 = R.string.LRSLink5;
    public static final int MPIN_Not_Matching_With_Confirm_MPIN_tpt = R.string.MPIN_Not_Matching_With_Confirm_MPIN_tpt;
    public static final int Modify_Beneficiary_tpt = R.string.Modify_Beneficiary_tpt;
    public static final int Modify_Nominee_tpt = R.string.Modify_Nominee_tpt;
    public static final int Next_tpt = R.string.Next_tpt;
    public static final int Nominee_Details_tpt = R.string.Nominee_Details_tpt;
    public static final int OFAC_Declaration_tpt = R.string.OFAC_Declaration_tpt;
    public static final int Please_Enter_6_Digit_PIN_tpt = R.string.Please_Enter_6_Digit_PIN_tpt;
    public static final int Please_Provide_Valid_Aadhar_Number_tpt = R.string.Please_Provide_Valid_Aadhar_Number_tpt;
    public static final int Please_give_the_consent_tpt = R.string.Please_give_the_consent_tpt;
    public static final int Portfolio_Investment_Declaration_tpt = R.string.Portfolio_Investment_Declaration_tpt;
    /**
     * Like the other entries without _tpt, this field keeps its R entry's exact name, suffix or
     * not, so a search for either name finds both.
     */
    public static final int REQUEST_CHEQUE_BOOK = R.string.REQUEST_CHEQUE_BOOK;
    public static final int REQUEST_FD_tpt = R.string.REQUEST_FD_tpt;
    public static final int REQUEST_RD_tpt = R.string.REQUEST_RD_tpt;
    public static final int Reissue_Card_Details_tpt = R.string.Reissue_Card_Details_tpt;
    public static final int Reissue_Debit_Card_tpt = R.string.Reissue_Debit_Card_tpt;
    public static final int Role_of_YBL_tpt = R.string.Role_of_YBL_tpt;
    public static final int SET_CC_tpt = R.string.SET_CC_tpt;
    public static final int SET_MPIN_tpt = R.string.SET_MPIN_tpt;
    public static final int STOP_CHEQUE = R.string.STOP_CHEQUE;
    public static final int STOP_CHEQUE_SERIES = R.string.STOP_CHEQUE_SERIES;
    public static final int Sequential_PIN_not_allowed_tpt = R.string.Sequential_PIN_not_allowed_tpt;
    public static final int Terms_and_Conditions_tpt = R.string.Terms_and_Conditions_tpt;
    public static final int UnBlock_CC_tpt = R.string.UnBlock_CC_tpt;
    public static final int Unblock_Card_Details_tpt = R.string.Unblock_Card_Details_tpt;
    public static final int Unblock_Debit_Cards_tpt = R.string.Unblock_Debit_Cards_tpt;
    public static final int View_Card_Details_tpt = R.string.View_Card_Details_tpt;
    /**
     * Entries run in ASCII order, capitals before lower case, which is why baseurl follows
     * View_Card_Details_tpt; keep a new entry in that order. baseurl is the id of a string
     * resource, so editing that resource's value changes what a caller reads without changing this
     * class.
     */
    public static final int baseurl = R.string.baseurl;
    public static final int block_replace_cc_tpt = R.string.block_replace_cc_tpt;
    public static final int cancel_tpt = R.string.cancel_tpt;
    public static final int procced_tpt = R.string.procced_tpt;
    /**
     * The three sslpinningKey constants hold resource ids only, no key text; the values are read
     * from resources by whatever code uses them.
     */
    public static final int sslpinningKey1 = R.string.sslpinningKey1;
    public static final int sslpinningKey2 = R.string.sslpinningKey2;
    public static final int sslpinningKey3 = R.string.sslpinningKey3;

    /**
     * Private constructor, so the class only holds constants and cannot be instantiated from
     * outside.
     */
    private StringRes() {
    }
}
