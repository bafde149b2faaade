/*
 * Builds the JSON body for a change-investment request, with a nested RemittanceDetails under
 * remittance_object. Most fields have plain setters, but order_sub_type, order_type and
 * transaction_type can only be given one fixed value each through the use methods, or left null.
 */
package remittance;

import com.google.gson.annotations.SerializedName;

public final class ChangeInvestmentRequest
{
  /**
   * Unlike the String fields, this double and the retryRemittance boolean cannot be null, so Gson
   * writes them as 0.0 and false when never set.
   */
  @SerializedName("amount")
  private double amount;
  @SerializedName("change_config_id")
  private String changeConfigId;
  @SerializedName("device_token")
  private String deviceToken;
  /**
   * The setter is setDocRefId while the field spells ID in capitals; the JSON key stays doc_ref_id
   * either way.
   */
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
  @SerializedName("order_sub_type")
  private String orderSubType;
  @SerializedName("order_type")
  private String orderType;
  @SerializedName("payment_schedule_id")
  private String paymentScheduleId;
  @SerializedName("payment_type")
  private String paymentType;
  @SerializedName("product")
  private String product;
  @SerializedName("remittance_mode")
  private String remittanceMode;
  /**
   * Serialized as a nested object with RemittanceDetails' own keys; null leaves the key out under
   * Gson's default settings.
   */
  @SerializedName("remittance_object")
  private RemittanceDetails remittanceObject;
  @SerializedName("retry_remittance")
  private boolean retryRemittance;
  @SerializedName("transaction_type")
  private String transactionType;
  @SerializedName("user_change_investment_id")
  private String userChangeInvestmentId;

  public final void setAmount(double amount)
  {
    this.amount = amount;
  }

  public final void setChangeConfigId(String changeConfigId)
  {
    this.changeConfigId = changeConfigId;
  }

  public final void setDeviceToken(String deviceToken)
  {
    this.deviceToken = deviceToken;
  }

  public final void setDocRefId(String docRefID)
  {
    this.docRefID = docRefID;
  }

  public final void setGoalCategory(String goalCategory)
  {
    this.goalCategory = goalCategory;
  }

  public final void setGoalId(String goalId)
  {
    this.goalId = goalId;
  }

  public final void setGoalName(String goalName)
  {
    this.goalName = goalName;
  }

  public final void setInrCharges(String inrCharges)
  {
    this.inrCharges = inrCharges;
  }

  /**
   * Calling it again has no further effect; nothing here resets the field to null.
   */
  public final void useOnlyRemittanceOrderSubType()
  {
    this.orderSubType = "only_remittance";
  }

  /**
   * Sends order_type as cash_deposit; RemittanceOrder uses the same constant.
   */
  public final void useCashDepositOrderType()
  {
    this.orderType = "cash_deposit";
  }

  public final void setPaymentScheduleId(String paymentScheduleId)
  {
    this.paymentScheduleId = paymentScheduleId;
  }

  public final void setPaymentType(String paymentType)
  {
    this.paymentType = paymentType;
  }

  public final void setProduct(String product)
  {
    this.product = product;
  }

  public final void setRemittanceMode(String remittanceMode)
  {
    this.remittanceMode = remittanceMode;
  }

  public final void setRemittanceObject(RemittanceDetails remittanceObject)
  {
    this.remittanceObject = remittanceObject;
  }

  public final void setRetryRemittance(boolean retryRemittance)
  {
    this.retryRemittance = retryRemittance;
  }

  /**
   * Fixes transaction_type to cash; like the other use methods, repeat calls change nothing.
   */
  public final void useCashTransaction()
  {
    this.transactionType = "cash";
  }

  public final void setUserChangeInvestmentId(String userChangeInvestmentId)
  {
    this.userChangeInvestmentId = userChangeInvestmentId;
  }
}
