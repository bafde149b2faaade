package remittance;

import com.google.gson.r_2;

import app.remittance.TransferInfo;
import ri.c_2;

/**
 * Most fields are nullable references. amount is a double and retryRemittance a boolean, so when
 * unset they read 0.0 and false, not null.
 */
public final class RemittanceOrder
{
  @c_2("account_key")
  private String accountKey;
  @c_2("amount")
  private double amount;
  @c_2("consent_id")
  private String consentId;
  @c_2("customer_id")
  private String customerId;
  @c_2("device_token")
  private String deviceToken;
  @c_2("doc_ref_id")
  private String docRefID;
  @c_2("goal_category")
  private String goalCategory;
  @c_2("goal_id")
  private String goalId;
  @c_2("goal_name")
  private String goalName;
  /**
   * inrCharges is a String here but a double in RemittanceDetails, so the caller passes it already
   * as text.
   */
  @c_2("inr_charges")
  private String inrCharges;
  @c_2("meta_data")
  private r_2 metaData;
  @c_2("mobile_number")
  private String mobileNumber;
  @c_2("order_number")
  private String orderNumber;
  @c_2("order_sub_type")
  private String orderSubType;
  @c_2("order_type")
  private String orderType;
  @c_2("partner_reference_number")
  private String partnerReferenceNumber;
  @c_2("payment_schedule_id")
  private String paymentScheduleId;
  @c_2("payment_type")
  private String paymentType;
  @c_2("product")
  private String product;
  @c_2("remittance_eligibility")
  private String remittanceEligibility;
  @c_2("remittance_mode")
  private String remittanceMode;
  @c_2("remittance_object")
  private RemittanceDetails remittanceObject;
  @c_2("retry_remittance")
  private boolean retryRemittance;
  @c_2("transaction_type")
  private String transactionType;
  @c_2("transfer_info")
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

	public final void setMetaData(final r_2 metaData) {
		this.metaData = metaData;
	}

	public final void setMobileNumber(final String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public final void setOrderNumber(final String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public final void setOrderSubType(final String orderSubType) {
		this.orderSubType = orderSubType;
	}

	/**
	 * orderType has no general setter. This method is the only way shown to set it, so its value
	 * is either null or "cash_deposit".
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
	 * This is a one-way switch: nothing in this class sets retryRemittance back to false.
	 */
	public final void enableRetryRemittance() {
		this.retryRemittance = true;
	}

	/**
	 * As with orderType, transactionType is either left null or set to "cash".
	 */
	public final void useCashTransaction() {
		this.transactionType = "cash";
	}

	public final void setTransferInfo(final TransferInfo transferInfo) {
		this.transferInfo = transferInfo;
	}
}
