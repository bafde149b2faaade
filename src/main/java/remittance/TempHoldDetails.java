/*
 * Gson model for two temporary holds on a remittance, with getFxHold and getTcsHold returning the
 * same values as the plain getters.
 */
package remittance;

import com.google.gson.annotations.SerializedName;

public final class TempHoldDetails
{
  @SerializedName("one_percent_hold")
  private double onePercentHold;
  @SerializedName("ten_percent_TCS")
  private double tenPercentTCS;

  public final double getOnePercentHold()
  {
    return this.onePercentHold;
  }

  public final double getTenPercentTCS()
  {
    return this.tenPercentTCS;
  }

  /**
   * Zeroes the one-percent hold; no setter gives it any other value after parsing.
   */
  public final void clearOnePercentHold()
  {
    this.onePercentHold = 0.0D;
  }

  public final void setTenPercentTCS(double tenPercentTCS)
  {
    this.tenPercentTCS = tenPercentTCS;
  }

  public double getFxHold() {
    return onePercentHold;
  }

  public double getTcsHold() {
    return tenPercentTCS;
  }
}
