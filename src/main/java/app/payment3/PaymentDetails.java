/*
 * Mutable, Serializable holder for one payment or order record. Each value is a plain field with
 * no validation, and the amounts, dates and ids are mostly unparsed Strings. Nested details come
 * as ProOrderSummary, ProOrderStatus, Instrument, UpiTransaction and Amount objects. Several
 * values exist twice under names in different styles, as independent fields, so a reader must use
 * the one its producer wrote. Fields start null, and the setters store whatever they receive,
 * including null.
 */
package app.payment3;

import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.ProOrderStatus;
import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.ProOrderSummary;

import java.io.Serializable;

import orders.Amount;
import orders.Instrument;
import orders.UpiTransaction;

/**
 * No serialVersionUID is declared, so Java derives one from the shape of the class; adding,
 * removing or retyping members changes it, and instances serialized earlier then fail to
 * deserialize with InvalidClassException.
 */
public final class PaymentDetails implements Serializable {

    private String order_type;
    /**
     * Raw String form of the remittance, independent of remittanceObject; no method here converts
     * one into the other.
     */
    private String remittance_object;
    /**
     * Default serialization also writes object fields, so this and the other object-typed fields
     * must be Serializable or null, or writeObject throws NotSerializableException.
     */
    private ProOrderSummary remittanceObject;
    private String date;

    private String note;

    /**
     * The INR amounts are kept as text, so callers must parse them, and null means the value was
     * never set or was set to null.
     */
    private String reserve_amount_in_inr;
    private String payment_source_name;
    private String invested_amount_in_inr;

    private String orderNumber;
    /**
     * Not linked to order_sub_type: setOrderSubType and setOrder_sub_type write different fields,
     * so each getter sees only the value from its own setter.
     */
    private String orderSubType;

    private String order_sub_type;
    private String group_date;

    private String payment_schedule_id;
    /**
     * Kept as a String like the amounts; nothing here combines it with the USD or INR values, so
     * any conversion is left to callers.
     */
    private String conversionRateUsdToInr;

    private String order_id;
    private String goal_category;

    private String amount;
    private String goal_name;

    private String modified_at;
    private String payment_type;

    private String amountRequested;
    private String amountCredited;

    /**
     * rate has a getter but no setter; nothing in this class assigns it.
     */
    private String rate;
    private String goal_id;

    private Instrument instrumentSymbol;
    private String product;

    private String payment_source_id;

    private String amount_per_share;

    private ProOrderStatus statusDetails;
    private UpiTransaction upiComponent;
    /**
     * Stored as a String, so leading zeros survive, and it is not reformatted here.
     */
    private String withdrawalDestinationAccountNumber;
    private Amount amountObject;
    private String deposit_amount;

    public String getOrderSubType() {
        return this.orderSubType;
    }

    public void setOrderSubType(String orderSubType) {
        this.orderSubType = orderSubType;
    }

    /**
     * date, group_date and modified_at are separate unparsed Strings; no format is checked or
     * converted in this class.
     */
    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getGroup_date() {
        return this.group_date;
    }

    public void setGroup_date(String group_date) {
        this.group_date = group_date;
    }

    public String getGoal_category() {
        return this.goal_category;
    }

    public void setGoal_category(String goal_category) {
        this.goal_category = goal_category;
    }

    public String getGoal_id() {
        return this.goal_id;
    }

    public void setGoal_id(String goal_id) {
        this.goal_id = goal_id;
    }

    public String getGoal_name() {
        return this.goal_name;
    }

    public void setGoal_name(String goal_name) {
        this.goal_name = goal_name;
    }

    public void setPayment_source_id(String payment_source_id) {
        this.payment_source_id = payment_source_id;
    }

    public String getPayment_source_name() {
        return this.payment_source_name;
    }

    public void setPayment_source_name(String payment_source_name) {
        this.payment_source_name = payment_source_name;
    }

    /**
     * Text amount, separate from amountObject and from the INR amount fields; setting one leaves
     * the others unchanged.
     */
    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getModified_at() {
        return this.modified_at;
    }

    public void setModified_at(String modified_at) {
        this.modified_at = modified_at;
    }

    public String getOrder_id() {
        return this.order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_type() {
        return this.order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getPayment_schedule_id() {
        return this.payment_schedule_id;
    }

    public void setPayment_schedule_id(String payment_schedule_id) {
        this.payment_schedule_id = payment_schedule_id;
    }

    public String getOrder_sub_type() {
        return this.order_sub_type;
    }

    public void setOrder_sub_type(String order_sub_type) {
        this.order_sub_type = order_sub_type;
    }

    public String getProduct() {
        return this.product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getRate() {
        return this.rate;
    }

    /**
     * Returns the stored Instrument reference itself, not a copy and not a symbol String.
     */
    public Instrument getInstrumentSymbol() {
        return this.instrumentSymbol;
    }

    public void setInstrumentSymbol(Instrument instrumentSymbol) {
        this.instrumentSymbol = instrumentSymbol;
    }

    /**
     * Writes only the raw String; getRemittanceObject keeps returning whatever ProOrderSummary was
     * set through setRemittanceObject.
     */
    public void setRemittanceObjectRaw(String remittance_object) {
        this.remittance_object = remittance_object;
    }

    public String getRemittanceObjectRaw() {
        return this.remittance_object;
    }

    public ProOrderSummary getRemittanceObject() {
        return this.remittanceObject;
    }

    public void setRemittanceObject(ProOrderSummary remittanceObject) {
        this.remittanceObject = remittanceObject;
    }

    public String getPayment_type() {
        return this.payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getDeposit_amount() {
        return this.deposit_amount;
    }

    /**
     * Setter for the field that getDeposit_amount reads; the two names use different styles, so
     * search for both forms when renaming.
     */
    public void setDepositAmount(String deposit_amount) {
        this.deposit_amount = deposit_amount;
    }

    public String getInvestedAmountInInr() {
        return this.invested_amount_in_inr;
    }

    public void setInvestedAmountInInr(String invested_amount_in_inr) {
        this.invested_amount_in_inr = invested_amount_in_inr;
    }

    public String getReserveAmountInInr() {
        return this.reserve_amount_in_inr;
    }

    public void setReserveAmountInInr(String reserve_amount_in_inr) {
        this.reserve_amount_in_inr = reserve_amount_in_inr;
    }

    public String getConversionRateUsdToInr() {
        return this.conversionRateUsdToInr;
    }

    public String getAmountPerShare() {
        return this.amount_per_share;
    }

    public void setAmountPerShare(String amount_per_share) {
        this.amount_per_share = amount_per_share;
    }

    public String getAmountRequested() {
        return this.amountRequested;
    }

    public String getAmountCredited() {
        return this.amountCredited;
    }

    /**
     * Returns the stored reference, which stays null until setStatusDetails is called.
     */
    public ProOrderStatus getStatusDetails() {
        return this.statusDetails;
    }

    public void setStatusDetails(ProOrderStatus statusDetails) {
        this.statusDetails = statusDetails;
    }

    /**
     * Structured amount, independent of the String amount field; neither setter updates the other.
     */
    public Amount getAmountObject() {
        return amountObject;
    }

    public void setAmountObject(Amount amountObject) {
        this.amountObject = amountObject;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    /**
     * Stores the value as given; no relation to amountCredited is enforced.
     */
    public void setAmountRequested(String amountRequested) {
        this.amountRequested = amountRequested;
    }

    public void setAmountCredited(String amountCredited) {
        this.amountCredited = amountCredited;
    }

    public void setConversionRateUsdToInr(String conversionRateUsdToInr) {
        this.conversionRateUsdToInr = conversionRateUsdToInr;
    }

    public UpiTransaction getUpiComponent() {
        return this.upiComponent;
    }

    public void setUpiComponent(UpiTransaction upiComponent) {
        this.upiComponent = upiComponent;
    }

    public String getWithdrawalDestinationAccountNumber() {
        return this.withdrawalDestinationAccountNumber;
    }

    public void setWithdrawalDestinationAccountNumber(String withdrawalDestinationAccountNumber) {
        this.withdrawalDestinationAccountNumber = withdrawalDestinationAccountNumber;
    }

    /**
     * orderNumber and order_id are independent fields, so setting one does not fill the other.
     */
    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
