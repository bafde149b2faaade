/*
 * Holds a reference to each view of the activity_create_sr layout that has one of the listed ids,
 * so callers read fields instead of calling findViewById. inflate builds a new view tree and hands
 * it to bind; bind can also be called on a tree that is already inflated. bind looks up each id
 * once, in a fixed order, and stops at the first one that is absent, throwing a
 * NullPointerException that names that id. Only when every lookup succeeds does it call the
 * private constructor, which just stores the references. The object never changes after it is
 * built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;

/**
 * View binding of R.layout.activity_create_sr (CreateSrActivity): the LRS remittance request form
 * with its two summary blocks, the declaration check boxes and the step rows.
 */
public final class ActivityCreateSrBinding {
    /**
     * This is the view passed to bind, cast to ConstraintLayout. The layout's outermost element
     * must therefore be a ConstraintLayout, or bind fails with a ClassCastException once all
     * lookups have passed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is final and was checked for null in bind, so code holding a binding can
     * use any field without its own null check.
     */
    @NonNull
    public final Button btnNext;

    @NonNull
    public final Button btnOk;

    /**
     * The binding stores nothing that links checkboxAll to checkbox1 through checkbox5. Any
     * select-all behaviour has to be wired up by whoever uses the binding.
     */
    @NonNull
    public final CheckBox checkbox1;

    @NonNull
    public final CheckBox checkbox2;

    @NonNull
    public final CheckBox checkbox3;

    @NonNull
    public final CheckBox checkbox4;

    @NonNull
    public final CheckBox checkbox5;

    @NonNull
    public final CheckBox checkboxAll;

    /**
     * The binding attaches no click listener to imgback, btnNext, btnOk or txtcancel. Their
     * reactions come only from listeners set elsewhere.
     */
    @NonNull
    public final ImageView imgback;

    /**
     * The LinearLayout fields are containers that are held but not shown, hidden or filled here.
     * Switching visibility of lnrA2View, lnrAform, lnrNo or the step rows is left to the caller.
     */
    @NonNull
    public final LinearLayout lnrA2View;

    @NonNull
    public final LinearLayout lnrAform;

    @NonNull
    public final LinearLayout lnrNo;

    @NonNull
    public final LinearLayout lnrSteps;

    /**
     * lnrstep1 to lnrstep4 are four separate views under lnrSteps' sibling ids. Nothing here
     * enforces an order among them or keeps more than one from being visible at a time.
     */
    @NonNull
    public final LinearLayout lnrstep1;

    @NonNull
    public final LinearLayout lnrstep2;

    @NonNull
    public final LinearLayout lnrstep3;

    @NonNull
    public final LinearLayout lnrstep4;

    /**
     * No adapter or selection is set on this Spinner here. Any entries it shows come from the
     * layout itself or from code that uses the binding.
     */
    @NonNull
    public final Spinner spinnerSourceOfFund;

    /**
     * Most TextView fields come in pairs: a plain name, and the same name ending in A2, such as
     * txtAcCurrency and txtAcCurrencyA2. Each member of a pair is its own view with its own id, so
     * text written to one never appears in the other.
     */
    @NonNull
    public final TextView txtAcCurrency;

    @NonNull
    public final TextView txtAcCurrencyA2;

    @NonNull
    public final TextView txtAcNumber;

    @NonNull
    public final TextView txtAcNumberA2;

    @NonNull
    public final TextView txtAddress;

    @NonNull
    public final TextView txtAddressA2;

    @NonNull
    public final TextView txtAmountDebited;

    @NonNull
    public final TextView txtAmountDebitedA2;

    @NonNull
    public final TextView txtAmountINR;

    @NonNull
    public final TextView txtAmountINRA2;

    @NonNull
    public final TextView txtBankAddress;

    @NonNull
    public final TextView txtBankAddressA2;

    @NonNull
    public final TextView txtBankName;

    @NonNull
    public final TextView txtBankNameA2;

    @NonNull
    public final TextView txtCharges;

    @NonNull
    public final TextView txtChargesA2;

    /**
     * txtCheck1 to txtCheck5 are TextViews found by their own ids. They are not tied to checkbox1
     * to checkbox5, so tapping a text does not toggle a box unless a caller adds that.
     */
    @NonNull
    public final TextView txtCheck1;

    @NonNull
    public final TextView txtCheck2;

    @NonNull
    public final TextView txtCheck3;

    @NonNull
    public final TextView txtCheck4;

    @NonNull
    public final TextView txtCheck5;

    @NonNull
    public final TextView txtContactNumber;

    @NonNull
    public final TextView txtContactNumberA2;

    @NonNull
    public final TextView txtCountry;

    @NonNull
    public final TextView txtCountryA2;

    /**
     * txtCountryService, txtPurposeAndDescription and txtSources have no A2 twin in this class,
     * unlike most text fields around them.
     */
    @NonNull
    public final TextView txtCountryService;

    @NonNull
    public final TextView txtCustId;

    @NonNull
    public final TextView txtCustIdA2;

    @NonNull
    public final TextView txtCustomerHeader;

    @NonNull
    public final TextView txtCustomerHeaderA2;

    @NonNull
    public final TextView txtEmailId;

    @NonNull
    public final TextView txtEmailIdA2;

    /**
     * txtFCY and txtFYC are two distinct ids despite their close spelling, and each has its own A2
     * twin. An edit meant for one must not be applied to the other.
     */
    @NonNull
    public final TextView txtFCY;

    @NonNull
    public final TextView txtFCYA2;

    @NonNull
    public final TextView txtFYC;

    @NonNull
    public final TextView txtFYCA2;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtNameA2;

    @NonNull
    public final TextView txtPan;

    @NonNull
    public final TextView txtPanA2;

    @NonNull
    public final TextView txtPurposeAndDescription;

    @NonNull
    public final TextView txtSources;

    @NonNull
    public final TextView txtSwiftCode;

    @NonNull
    public final TextView txtSwiftCodeA2;

    /**
     * These field names begin with a lowercase word after txt and keep the spelling of the ids
     * used in bind exactly. A field and its R.id constant have to be renamed together.
     */
    @NonNull
    public final TextView txtbeneAddress;

    @NonNull
    public final TextView txtbeneAddressA2;

    @NonNull
    public final TextView txtbeneNumber;

    @NonNull
    public final TextView txtbeneNumberA2;

    @NonNull
    public final TextView txtbeneficaryName;

    @NonNull
    public final TextView txtbeneficaryNameA2;

    /**
     * txtcancel and txtheader are the last two lookups in bind. A layout missing only one of these
     * passes every earlier check before failing.
     */
    @NonNull
    public final TextView txtcancel;

    @NonNull
    public final TextView txtheader;

    /**
     * Private, so instances come only from bind or from inflate through bind, which ensures every
     * argument was found. The parameter order must match the argument list in bind's return
     * statement. Because most parameters are TextViews, swapping two arguments there would still
     * compile but would store the wrong view in each field.
     */
    private ActivityCreateSrBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnNext,
            @NonNull Button btnOk,
            @NonNull CheckBox checkbox1,
            @NonNull CheckBox checkbox2,
            @NonNull CheckBox checkbox3,
            @NonNull CheckBox checkbox4,
            @NonNull CheckBox checkbox5,
            @NonNull CheckBox checkboxAll,
            @NonNull ImageView imgback,
            @NonNull LinearLayout lnrA2View,
            @NonNull LinearLayout lnrAform,
            @NonNull LinearLayout lnrNo,
            @NonNull LinearLayout lnrSteps,
            @NonNull LinearLayout lnrstep1,
            @NonNull LinearLayout lnrstep2,
            @NonNull LinearLayout lnrstep3,
            @NonNull LinearLayout lnrstep4,
            @NonNull Spinner spinnerSourceOfFund,
            @NonNull TextView txtAcCurrency,
            @NonNull TextView txtAcCurrencyA2,
            @NonNull TextView txtAcNumber,
            @NonNull TextView txtAcNumberA2,
            @NonNull TextView txtAddress,
            @NonNull TextView txtAddressA2,
            @NonNull TextView txtAmountDebited,
            @NonNull TextView txtAmountDebitedA2,
            @NonNull TextView txtAmountINR,
            @NonNull TextView txtAmountINRA2,
            @NonNull TextView txtBankAddress,
            @NonNull TextView txtBankAddressA2,
            @NonNull TextView txtBankName,
            @NonNull TextView txtBankNameA2,
            @NonNull TextView txtCharges,
            @NonNull TextView txtChargesA2,
            @NonNull TextView txtCheck1,
            @NonNull TextView txtCheck2,
            @NonNull TextView txtCheck3,
            @NonNull TextView txtCheck4,
            @NonNull TextView txtCheck5,
            @NonNull TextView txtContactNumber,
            @NonNull TextView txtContactNumberA2,
            @NonNull TextView txtCountry,
            @NonNull TextView txtCountryA2,
            @NonNull TextView txtCountryService,
            @NonNull TextView txtCustId,
            @NonNull TextView txtCustIdA2,
            @NonNull TextView txtCustomerHeader,
            @NonNull TextView txtCustomerHeaderA2,
            @NonNull TextView txtEmailId,
            @NonNull TextView txtEmailIdA2,
            @NonNull TextView txtFCY,
            @NonNull TextView txtFCYA2,
            @NonNull TextView txtFYC,
            @NonNull TextView txtFYCA2,
            @NonNull TextView txtName,
            @NonNull TextView txtNameA2,
            @NonNull TextView txtPan,
            @NonNull TextView txtPanA2,
            @NonNull TextView txtPurposeAndDescription,
            @NonNull TextView txtSources,
            @NonNull TextView txtSwiftCode,
            @NonNull TextView txtSwiftCodeA2,
            @NonNull TextView txtbeneAddress,
            @NonNull TextView txtbeneAddressA2,
            @NonNull TextView txtbeneNumber,
            @NonNull TextView txtbeneNumberA2,
            @NonNull TextView txtbeneficaryName,
            @NonNull TextView txtbeneficaryNameA2,
            @NonNull TextView txtcancel,
            @NonNull TextView txtheader) {
        // Only assignments happen here. No view is read or changed, so building the binding has no
        // visible effect on the screen.
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnOk = btnOk;
        this.checkbox1 = checkbox1;
        this.checkbox2 = checkbox2;
        this.checkbox3 = checkbox3;
        this.checkbox4 = checkbox4;
        this.checkbox5 = checkbox5;
        this.checkboxAll = checkboxAll;
        this.imgback = imgback;
        this.lnrA2View = lnrA2View;
        this.lnrAform = lnrAform;
        this.lnrNo = lnrNo;
        this.lnrSteps = lnrSteps;
        this.lnrstep1 = lnrstep1;
        this.lnrstep2 = lnrstep2;
        this.lnrstep3 = lnrstep3;
        this.lnrstep4 = lnrstep4;
        this.spinnerSourceOfFund = spinnerSourceOfFund;
        this.txtAcCurrency = txtAcCurrency;
        this.txtAcCurrencyA2 = txtAcCurrencyA2;
        this.txtAcNumber = txtAcNumber;
        this.txtAcNumberA2 = txtAcNumberA2;
        this.txtAddress = txtAddress;
        this.txtAddressA2 = txtAddressA2;
        this.txtAmountDebited = txtAmountDebited;
        this.txtAmountDebitedA2 = txtAmountDebitedA2;
        this.txtAmountINR = txtAmountINR;
        this.txtAmountINRA2 = txtAmountINRA2;
        this.txtBankAddress = txtBankAddress;
        this.txtBankAddressA2 = txtBankAddressA2;
        this.txtBankName = txtBankName;
        this.txtBankNameA2 = txtBankNameA2;
        this.txtCharges = txtCharges;
        this.txtChargesA2 = txtChargesA2;
        this.txtCheck1 = txtCheck1;
        this.txtCheck2 = txtCheck2;
        this.txtCheck3 = txtCheck3;
        this.txtCheck4 = txtCheck4;
        this.txtCheck5 = txtCheck5;
        this.txtContactNumber = txtContactNumber;
        this.txtContactNumberA2 = txtContactNumberA2;
        this.txtCountry = txtCountry;
        this.txtCountryA2 = txtCountryA2;
        this.txtCountryService = txtCountryService;
        this.txtCustId = txtCustId;
        this.txtCustIdA2 = txtCustIdA2;
        this.txtCustomerHeader = txtCustomerHeader;
        this.txtCustomerHeaderA2 = txtCustomerHeaderA2;
        this.txtEmailId = txtEmailId;
        this.txtEmailIdA2 = txtEmailIdA2;
        this.txtFCY = txtFCY;
        this.txtFCYA2 = txtFCYA2;
        this.txtFYC = txtFYC;
        this.txtFYCA2 = txtFYCA2;
        this.txtName = txtName;
        this.txtNameA2 = txtNameA2;
        this.txtPan = txtPan;
        this.txtPanA2 = txtPanA2;
        this.txtPurposeAndDescription = txtPurposeAndDescription;
        this.txtSources = txtSources;
        this.txtSwiftCode = txtSwiftCode;
        this.txtSwiftCodeA2 = txtSwiftCodeA2;
        this.txtbeneAddress = txtbeneAddress;
        this.txtbeneAddressA2 = txtbeneAddressA2;
        this.txtbeneNumber = txtbeneNumber;
        this.txtbeneNumberA2 = txtbeneNumberA2;
        this.txtbeneficaryName = txtbeneficaryName;
        this.txtbeneficaryNameA2 = txtbeneficaryNameA2;
        this.txtcancel = txtcancel;
        this.txtheader = txtheader;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object given to bind, typed as ConstraintLayout. A caller can pass it
        // to setContentView or attach it to a parent.
        return rootView;
    }

    @NonNull
    public static ActivityCreateSrBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the new tree is attached to nothing. The
        // caller must still put getRoot() into a window or parent before it appears.
        View root = inflater.inflate(R.layout.activity_create_sr, null, false);
        // The new tree goes straight to bind, so a layout lacking any required id fails here with
        // the same NullPointerException that bind throws.
        return bind(root);
    }

    @NonNull
    public static ActivityCreateSrBinding bind(@NonNull View rootView) {
        // id names the view that was not found when a lookup fails
        int id;
        // Each failed lookup leaves this labeled block with break. That skips the constructor call
        // and lands on the error code after the block, so the return inside the block is the only
        // way to get a result.
        missingId: {
            // Lookups run in this fixed order, so only the first missing id is reported. For
            // example, if btnNext and txtheader were both absent, the break at btnNext leaves id
            // equal to R.id.btnNext, and the message names that view alone.
            id = R.id.btnNext;
            Button btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }
            id = R.id.btnOk;
            Button btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }
            // findViewById searches rootView and its descendants for the first view with the id.
            // If the layout reuses an id, this field gets whichever such view the search reaches
            // first.
            id = R.id.checkbox1;
            CheckBox checkbox1 = rootView.findViewById(id);
            if (checkbox1 == null) {
                break missingId;
            }
            id = R.id.checkbox2;
            CheckBox checkbox2 = rootView.findViewById(id);
            if (checkbox2 == null) {
                break missingId;
            }
            id = R.id.checkbox3;
            CheckBox checkbox3 = rootView.findViewById(id);
            if (checkbox3 == null) {
                break missingId;
            }
            id = R.id.checkbox4;
            CheckBox checkbox4 = rootView.findViewById(id);
            if (checkbox4 == null) {
                break missingId;
            }
            id = R.id.checkbox5;
            CheckBox checkbox5 = rootView.findViewById(id);
            if (checkbox5 == null) {
                break missingId;
            }
            id = R.id.checkboxAll;
            CheckBox checkboxAll = rootView.findViewById(id);
            if (checkboxAll == null) {
                break missingId;
            }
            id = R.id.imgback;
            ImageView imgback = rootView.findViewById(id);
            if (imgback == null) {
                break missingId;
            }
            id = R.id.lnrA2View;
            LinearLayout lnrA2View = rootView.findViewById(id);
            if (lnrA2View == null) {
                break missingId;
            }
            id = R.id.lnrAform;
            LinearLayout lnrAform = rootView.findViewById(id);
            if (lnrAform == null) {
                break missingId;
            }
            id = R.id.lnrNo;
            LinearLayout lnrNo = rootView.findViewById(id);
            if (lnrNo == null) {
                break missingId;
            }
            id = R.id.lnrSteps;
            LinearLayout lnrSteps = rootView.findViewById(id);
            if (lnrSteps == null) {
                break missingId;
            }
            id = R.id.lnrstep1;
            LinearLayout lnrstep1 = rootView.findViewById(id);
            if (lnrstep1 == null) {
                break missingId;
            }
            id = R.id.lnrstep2;
            LinearLayout lnrstep2 = rootView.findViewById(id);
            if (lnrstep2 == null) {
                break missingId;
            }
            id = R.id.lnrstep3;
            LinearLayout lnrstep3 = rootView.findViewById(id);
            if (lnrstep3 == null) {
                break missingId;
            }
            id = R.id.lnrstep4;
            LinearLayout lnrstep4 = rootView.findViewById(id);
            if (lnrstep4 == null) {
                break missingId;
            }
            // Each result is assigned to the declared type. A view that has the right id but a
            // different class therefore fails with a ClassCastException at this assignment, not
            // with the missing-view message.
            id = R.id.spinnerSourceOfFund;
            Spinner spinnerSourceOfFund = rootView.findViewById(id);
            if (spinnerSourceOfFund == null) {
                break missingId;
            }
            id = R.id.txtAcCurrency;
            TextView txtAcCurrency = rootView.findViewById(id);
            if (txtAcCurrency == null) {
                break missingId;
            }
            id = R.id.txtAcCurrencyA2;
            TextView txtAcCurrencyA2 = rootView.findViewById(id);
            if (txtAcCurrencyA2 == null) {
                break missingId;
            }
            id = R.id.txtAcNumber;
            TextView txtAcNumber = rootView.findViewById(id);
            if (txtAcNumber == null) {
                break missingId;
            }
            id = R.id.txtAcNumberA2;
            TextView txtAcNumberA2 = rootView.findViewById(id);
            if (txtAcNumberA2 == null) {
                break missingId;
            }
            id = R.id.txtAddress;
            TextView txtAddress = rootView.findViewById(id);
            if (txtAddress == null) {
                break missingId;
            }
            id = R.id.txtAddressA2;
            TextView txtAddressA2 = rootView.findViewById(id);
            if (txtAddressA2 == null) {
                break missingId;
            }
            id = R.id.txtAmountDebited;
            TextView txtAmountDebited = rootView.findViewById(id);
            if (txtAmountDebited == null) {
                break missingId;
            }
            id = R.id.txtAmountDebitedA2;
            TextView txtAmountDebitedA2 = rootView.findViewById(id);
            if (txtAmountDebitedA2 == null) {
                break missingId;
            }
            id = R.id.txtAmountINR;
            TextView txtAmountINR = rootView.findViewById(id);
            if (txtAmountINR == null) {
                break missingId;
            }
            id = R.id.txtAmountINRA2;
            TextView txtAmountINRA2 = rootView.findViewById(id);
            if (txtAmountINRA2 == null) {
                break missingId;
            }
            id = R.id.txtBankAddress;
            TextView txtBankAddress = rootView.findViewById(id);
            if (txtBankAddress == null) {
                break missingId;
            }
            id = R.id.txtBankAddressA2;
            TextView txtBankAddressA2 = rootView.findViewById(id);
            if (txtBankAddressA2 == null) {
                break missingId;
            }
            id = R.id.txtBankName;
            TextView txtBankName = rootView.findViewById(id);
            if (txtBankName == null) {
                break missingId;
            }
            id = R.id.txtBankNameA2;
            TextView txtBankNameA2 = rootView.findViewById(id);
            if (txtBankNameA2 == null) {
                break missingId;
            }
            id = R.id.txtCharges;
            TextView txtCharges = rootView.findViewById(id);
            if (txtCharges == null) {
                break missingId;
            }
            id = R.id.txtChargesA2;
            TextView txtChargesA2 = rootView.findViewById(id);
            if (txtChargesA2 == null) {
                break missingId;
            }
            // The five txtCheck lookups come after the bank and charges texts and before the
            // contact texts, following the alphabetical sequence the rest of this method keeps.
            id = R.id.txtCheck1;
            TextView txtCheck1 = rootView.findViewById(id);
            if (txtCheck1 == null) {
                break missingId;
            }
            id = R.id.txtCheck2;
            TextView txtCheck2 = rootView.findViewById(id);
            if (txtCheck2 == null) {
                break missingId;
            }
            id = R.id.txtCheck3;
            TextView txtCheck3 = rootView.findViewById(id);
            if (txtCheck3 == null) {
                break missingId;
            }
            id = R.id.txtCheck4;
            TextView txtCheck4 = rootView.findViewById(id);
            if (txtCheck4 == null) {
                break missingId;
            }
            id = R.id.txtCheck5;
            TextView txtCheck5 = rootView.findViewById(id);
            if (txtCheck5 == null) {
                break missingId;
            }
            id = R.id.txtContactNumber;
            TextView txtContactNumber = rootView.findViewById(id);
            if (txtContactNumber == null) {
                break missingId;
            }
            id = R.id.txtContactNumberA2;
            TextView txtContactNumberA2 = rootView.findViewById(id);
            if (txtContactNumberA2 == null) {
                break missingId;
            }
            id = R.id.txtCountry;
            TextView txtCountry = rootView.findViewById(id);
            if (txtCountry == null) {
                break missingId;
            }
            id = R.id.txtCountryA2;
            TextView txtCountryA2 = rootView.findViewById(id);
            if (txtCountryA2 == null) {
                break missingId;
            }
            id = R.id.txtCountryService;
            TextView txtCountryService = rootView.findViewById(id);
            if (txtCountryService == null) {
                break missingId;
            }
            id = R.id.txtCustId;
            TextView txtCustId = rootView.findViewById(id);
            if (txtCustId == null) {
                break missingId;
            }
            id = R.id.txtCustIdA2;
            TextView txtCustIdA2 = rootView.findViewById(id);
            if (txtCustIdA2 == null) {
                break missingId;
            }
            id = R.id.txtCustomerHeader;
            TextView txtCustomerHeader = rootView.findViewById(id);
            if (txtCustomerHeader == null) {
                break missingId;
            }
            id = R.id.txtCustomerHeaderA2;
            TextView txtCustomerHeaderA2 = rootView.findViewById(id);
            if (txtCustomerHeaderA2 == null) {
                break missingId;
            }
            id = R.id.txtEmailId;
            TextView txtEmailId = rootView.findViewById(id);
            if (txtEmailId == null) {
                break missingId;
            }
            id = R.id.txtEmailIdA2;
            TextView txtEmailIdA2 = rootView.findViewById(id);
            if (txtEmailIdA2 == null) {
                break missingId;
            }
            id = R.id.txtFCY;
            TextView txtFCY = rootView.findViewById(id);
            if (txtFCY == null) {
                break missingId;
            }
            id = R.id.txtFCYA2;
            TextView txtFCYA2 = rootView.findViewById(id);
            if (txtFCYA2 == null) {
                break missingId;
            }
            // This looks up R.id.txtFYC, a different constant from R.id.txtFCY looked up just
            // above. Both must exist in the layout for bind to succeed.
            id = R.id.txtFYC;
            TextView txtFYC = rootView.findViewById(id);
            if (txtFYC == null) {
                break missingId;
            }
            id = R.id.txtFYCA2;
            TextView txtFYCA2 = rootView.findViewById(id);
            if (txtFYCA2 == null) {
                break missingId;
            }
            id = R.id.txtName;
            TextView txtName = rootView.findViewById(id);
            if (txtName == null) {
                break missingId;
            }
            id = R.id.txtNameA2;
            TextView txtNameA2 = rootView.findViewById(id);
            if (txtNameA2 == null) {
                break missingId;
            }
            id = R.id.txtPan;
            TextView txtPan = rootView.findViewById(id);
            if (txtPan == null) {
                break missingId;
            }
            id = R.id.txtPanA2;
            TextView txtPanA2 = rootView.findViewById(id);
            if (txtPanA2 == null) {
                break missingId;
            }
            id = R.id.txtPurposeAndDescription;
            TextView txtPurposeAndDescription = rootView.findViewById(id);
            if (txtPurposeAndDescription == null) {
                break missingId;
            }
            id = R.id.txtSources;
            TextView txtSources = rootView.findViewById(id);
            if (txtSources == null) {
                break missingId;
            }
            id = R.id.txtSwiftCode;
            TextView txtSwiftCode = rootView.findViewById(id);
            if (txtSwiftCode == null) {
                break missingId;
            }
            id = R.id.txtSwiftCodeA2;
            TextView txtSwiftCodeA2 = rootView.findViewById(id);
            if (txtSwiftCodeA2 == null) {
                break missingId;
            }
            id = R.id.txtbeneAddress;
            TextView txtbeneAddress = rootView.findViewById(id);
            if (txtbeneAddress == null) {
                break missingId;
            }
            id = R.id.txtbeneAddressA2;
            TextView txtbeneAddressA2 = rootView.findViewById(id);
            if (txtbeneAddressA2 == null) {
                break missingId;
            }
            id = R.id.txtbeneNumber;
            TextView txtbeneNumber = rootView.findViewById(id);
            if (txtbeneNumber == null) {
                break missingId;
            }
            id = R.id.txtbeneNumberA2;
            TextView txtbeneNumberA2 = rootView.findViewById(id);
            if (txtbeneNumberA2 == null) {
                break missingId;
            }
            id = R.id.txtbeneficaryName;
            TextView txtbeneficaryName = rootView.findViewById(id);
            if (txtbeneficaryName == null) {
                break missingId;
            }
            id = R.id.txtbeneficaryNameA2;
            TextView txtbeneficaryNameA2 = rootView.findViewById(id);
            if (txtbeneficaryNameA2 == null) {
                break missingId;
            }
            id = R.id.txtcancel;
            TextView txtcancel = rootView.findViewById(id);
            if (txtcancel == null) {
                break missingId;
            }
            // The last lookup. Reaching the return below means every earlier check passed.
            id = R.id.txtheader;
            TextView txtheader = rootView.findViewById(id);
            if (txtheader == null) {
                break missingId;
            }
            // The cast to ConstraintLayout is checked only here, after every lookup has succeeded.
            // If rootView has another class, a ClassCastException is thrown instead of the
            // missing-view error.
            return new ActivityCreateSrBinding((ConstraintLayout) rootView,
                    btnNext, btnOk, checkbox1, checkbox2, checkbox3, checkbox4, checkbox5, checkboxAll, imgback, lnrA2View, lnrAform, lnrNo, lnrSteps, lnrstep1, lnrstep2, lnrstep3, lnrstep4, spinnerSourceOfFund, txtAcCurrency, txtAcCurrencyA2, txtAcNumber, txtAcNumberA2, txtAddress, txtAddressA2, txtAmountDebited, txtAmountDebitedA2, txtAmountINR, txtAmountINRA2, txtBankAddress, txtBankAddressA2, txtBankName, txtBankNameA2, txtCharges, txtChargesA2, txtCheck1, txtCheck2, txtCheck3, txtCheck4, txtCheck5, txtContactNumber, txtContactNumberA2, txtCountry, txtCountryA2, txtCountryService, txtCustId, txtCustIdA2, txtCustomerHeader, txtCustomerHeaderA2, txtEmailId, txtEmailIdA2, txtFCY, txtFCYA2, txtFYC, txtFYCA2, txtName, txtNameA2, txtPan, txtPanA2, txtPurposeAndDescription, txtSources, txtSwiftCode, txtSwiftCodeA2, txtbeneAddress, txtbeneAddressA2, txtbeneNumber, txtbeneNumberA2, txtbeneficaryName, txtbeneficaryNameA2, txtcancel, txtheader);
        }
        // Reached only through a break, so id holds the failed lookup's constant. getResourceName
        // turns it into the full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so inflate and bind give either a complete binding or
        // an exception, never a binding with empty fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
