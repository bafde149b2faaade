/*
 * Builds the JSON body for placing a remittance order: account, customer, consent and goal
 * identifiers, amounts, a nested RemittanceDetails, free-form metadata and transfer info. Most
 * fields take any value through a setter. Only the fixed strings set by the use methods can go
 * into order_type and transaction_type, and retry_remittance can only be switched on. Fields never
 * set stay null and, under Gson's default settings, are left out, while amount and retryRemittance
 * are primitives and always written.
 */
package remittance;

import com.google.gson.JsonObject;

import app.remittance.TransferInfo;
import com.google.gson.annotations.SerializedName;

public final class RemittanceOrder
{
  @SerializedName("account_key")
  private String accountKey;
  @SerializedName("amount")
  private double amount;
  @SerializedName("consent_id")
  private String consentId;
  @SerializedName("customer_id")
  private String customerId;
  @SerializedName("device_token")
  private String deviceToken;
  @SerializedName("doc_ref_id")
  private String docRefID;
  @SerializedName("goal_category")
  private String goalCategory;
  @SerializedName("goal_id")
  private String goalId;
  @SerializedName("goal_name")
  private String goalName;
  @SerializedName("inr_charges")
  private String inrCharges;
  /**
   * Carried as a raw JsonObject, so whatever keys the caller put in it are written as they are.
   */
  @SerializedName("meta_data")
  private JsonObject metaData;
  @SerializedName("mobile_number")
  private String mobileNumber;
  @SerializedName("order_number")
  private String orderNumber;
  @SerializedName("order_sub_type")
  private String orderSubType;
  @SerializedName("order_type")
  private String orderType;
  @SerializedName("partner_reference_number")
  private String partnerReferenceNumber;
  @SerializedName("payment_schedule_id")
  private String paymentScheduleId;
  @SerializedName("payment_type")
  private String paymentType;
  @SerializedName("product")
  private String product;
  @SerializedName("remittance_eligibility")
  private String remittanceEligibility;
  @SerializedName("remittance_mode")
  private String remittanceMode;
  /**
   * Written as a nested object using RemittanceDetails' keys, the same type that
   * ChangeInvestmentRequest and RetryRemittanceRequest embed.
   */
  @SerializedName("remittance_object")
  private RemittanceDetails remittanceObject;
  /**
   * Defaults to false and is written as false unless enableRetryRemittance was called.
   */
  @SerializedName("retry_remittance")
  private boolean retryRemittance;
  @SerializedName("transaction_type")
  private String transactionType;
  @SerializedName("transfer_info")
  private TransferInfo transferInfo;

	public final void setAccountKey(final String accountKey) {
		this.accountKey = accountKey;
	}

	public final void setAmount(final double amount) {
		this.amount = amount;
	}

	public final void setConsentId(final String consentId) {
		this.consentId = consentId;
	}

	public final void setCustomerId(final String customerId) {
		this.customerId = customerId;
	}

	public final void setDeviceToken(final String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public final void setDocRefId(final String docRefID) {
		this.docRefID = docRefID;
	}

	public final void setGoalCategory(final String goalCategory) {
		this.goalCategory = goalCategory;
	}

	public final void setGoalId(final String goalId) {
		this.goalId = goalId;
	}

	public final void setGoalName(final String goalName) {
		this.goalName = goalName;
	}

	public final void setInrCharges(final String inrCharges) {
		this.inrCharges = inrCharges;
	}

	public final void setMetaData(final JsonObject metaData) {
		this.metaData = metaData;
	}

	public final void setMobileNumber(final String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public final void setOrderNumber(final String orderNumber) {
		this.orderNumber = orderNumber;
	}

	/**
	 * Unlike ChangeInvestmentRequest, this class lets the caller choose any order sub type.
	 */
	public final void setOrderSubType(final String orderSubType) {
		this.orderSubType = orderSubType;
	}

	/**
	 * Sets order_type to cash_deposit; nothing here sets it to any other value.
	 */
	public final void useCashDepositOrderType() {
		this.orderType = "cash_deposit";
	}

	public final void setPartnerReferenceNumber(final String partnerReferenceNumber) {
		this.partnerReferenceNumber = partnerReferenceNumber;
	}

	public final void setPaymentScheduleId(final String paymentScheduleId) {
		this.paymentScheduleId = paymentScheduleId;
	}

	public final void setPaymentType(final String paymentType) {
		this.paymentType = paymentType;
	}

	public final void setProduct(final String product) {
		this.product = product;
	}

	public final void setRemittanceMode(final String remittanceMode) {
		this.remittanceMode = remittanceMode;
	}

	public final void setRemittanceObject(final RemittanceDetails remittanceObject) {
		this.remittanceObject = remittanceObject;
	}

	/**
	 * Has no counterpart that turns the flag off again, so once called the order stays marked for
	 * retry.
	 */
	public final void enableRetryRemittance() {
		this.retryRemittance = true;
	}

	/**
	 * Sets transaction_type to cash, the one value this class offers for it.
	 */
	public final void useCashTransaction() {
		this.transactionType = "cash";
	}

	/**
	 * Serialized under transfer_info with the field layout of TransferInfo.
	 */
	public final void setTransferInfo(final TransferInfo transferInfo) {
		this.transferInfo = transferInfo;
	}
}
