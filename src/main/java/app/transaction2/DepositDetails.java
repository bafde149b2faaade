/*
 * One deposit transaction parsed by Gson, with INR and USD amounts, a visited flag, an estimated
 * deposit date, order ID, status and update time. The amounts are doubles, so a missing value
 * reads as 0.0. The dates and status stay strings. Only the INR amount, estimated date, order ID
 * and status have getters.
 */
package app.transaction2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DepositDetails {
  @Expose
  @SerializedName("inr_amount")
  private double inrAmount;

  @Expose
  @SerializedName("usd_amount")
  private double usdAmount;

  @Expose
  @SerializedName("visited")
  private boolean visited;

  @Expose
  @SerializedName("estimate_deposit_date")
  private String estimateDepositDate;

  @Expose
  @SerializedName("order_id")
  private String orderId;

  @Expose
  @SerializedName("status")
  private String status;

  @Expose
  @SerializedName("updated_at")
  private String updatedAt;

  public DepositDetails() {
  }

  public String getEstimateDepositDate() {
    return estimateDepositDate;
  }

  public double getInrAmount() { return inrAmount; }

  public String getOrderId() {
    return orderId;
  }

  public String getStatus() {
    return status;
  }

}
