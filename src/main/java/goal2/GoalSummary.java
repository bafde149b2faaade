/*
 * Collects the fields of a goal calculation request and lets Gson turn them into JSON under the
 * snake_case keys in the annotations. Several pairs or trios of setters write one field under
 * different names, such as setExpectedReturn and setReturnRate, or setOutputValues, setOutputs and
 * setCalculateFields, so whichever is called last wins. The class has no getters, so the values
 * reach the JSON only through Gson reading the fields. Numbers are boxed, so an unset one stays
 * null and, under Gson's default settings, is left out of the JSON rather than sent as zero.
 */
package goal2;

import com.google.gson.JsonArray;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GoalSummary
{
	@Expose
	@SerializedName("amount")
	private Long amount;
	
	@Expose
	@SerializedName("current_value")
	private Long current_value;
	
	@Expose
	@SerializedName("end_date")
	private String end_date;
	
	@Expose
	@SerializedName("expected_return")
	private Double expected_return;
	
	@Expose
	@SerializedName("goal_category")
	private String goal_category;
	
	@Expose
	@SerializedName("monthly_payment")
	private Long monthly_payment;
	
	@Expose
	@SerializedName("next_payment")
	private String next_payment;
	
	@Expose
	@SerializedName("next_step_up_date")
	private String next_step_up_date;
	
	@Expose
	@SerializedName("one_time_payment")
	private Long one_time_payment;
	
	/**
	 * Held as a raw JsonArray, so Gson writes its elements unchanged; setOutputs and
	 * setCalculateFields also set it.
	 */
	@Expose
	@SerializedName("output_values")
	private JsonArray output_values;
	
	@Expose
	@SerializedName("previous_end_date")
	private String previous_end_date;
	
	@Expose
	@SerializedName("previous_monthly_payment")
	private Long previous_monthly_payment;
	
	@Expose
	@SerializedName("start_date")
	private String start_date;
	
	@Expose
	@SerializedName("step_up")
	private Double step_up;
	
	@Expose
	@SerializedName("target_value")
	private Long target_value;
	
	@Expose
	@SerializedName("timezone_area")
	private String timezone_area;
	
	@Expose
	@SerializedName("tv_without_stepup")
	private Long tv_without_stepup;

    public final void setAmount(Long amount) {
        this.amount = amount;
    }

    public final void setCurrentValue(Long currentValue) {
        this.current_value = currentValue;
    }

    public final void setEndDate(String endDate) {
        this.end_date = endDate;
    }

    public final void setExpectedReturn(Double expectedReturn) {
        this.expected_return = expectedReturn;
    }

    public final void setGoalCategory(String goalCategory) {
        this.goal_category = goalCategory;
    }

    public final void setMonthlyPayment(Long monthlyPayment) {
        this.monthly_payment = monthlyPayment;
    }

    public final void setNextPayment(String nextPayment) {
        this.next_payment = nextPayment;
    }

    public final void setNextStepUpDate(String nextStepUpDate) {
        this.next_step_up_date = nextStepUpDate;
    }

    public final void setOneTimePayment(Long oneTimePayment) {
        this.one_time_payment = oneTimePayment;
    }

    public final void setOutputValues(JsonArray outputValues) {
        this.output_values = outputValues;
    }

    public final void setPreviousEndDate(String previousEndDate) {
        this.previous_end_date = previousEndDate;
    }

    public final void setPreviousMonthlyPayment(Long previousMonthlyPayment) {
        this.previous_monthly_payment = previousMonthlyPayment;
    }

    public final void setStartDate(String startDate) {
        this.start_date = startDate;
    }

    public final void setStepUp(Double stepUp) {
        this.step_up = stepUp;
    }

    public final void setTargetValue(Long targetValue) {
        this.target_value = targetValue;
    }

    public final void setTimezoneArea(String timezoneArea) {
        this.timezone_area = timezoneArea;
    }

    public final void setTvWithoutStepup(Long tvWithoutStepup) {
        this.tv_without_stepup = tvWithoutStepup;
    }

    /**
     * Same field as setExpectedReturn; a later call to either replaces the earlier value.
     */
    public void setReturnRate(Double value) {
        this.expected_return = value;
    }

    /**
     * Same field as setTimezoneArea.
     */
    public void setTimeZone(String value) {
        this.timezone_area = value;
    }

    public void setOutputs(JsonArray value) {
        this.output_values = value;
    }

    @SerializedName("frequency")
    @Expose
    private String frequency;

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

	/**
	 * The day the calculation is asked for, as AppDateUtils.getCurrentDate formats it.
	 */
	@Expose
	@SerializedName("current_date")
	private String current_date;

	public void setCurrentDate(String currentDate) {
		this.current_date = currentDate;
	}

    @SerializedName("user_id")
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** The edit-goal screen's names for the same request fields. */
    public void setGoalCategoryId(String goalCategoryId) {
        // Writes goal_category, the same field setGoalCategory sets.
        this.goal_category = goalCategoryId;
    }

    public void setTvWithoutStepUp(Long tvWithoutStepUp) {
        // Same field as setTvWithoutStepup, differing only in capitalisation.
        this.tv_without_stepup = tvWithoutStepUp;
    }

    public void setNextPaymentDate(String nextPaymentDate) {
        // Same field as setNextPayment.
        this.next_payment = nextPaymentDate;
    }

    public void setCalculateFields(JsonArray calculateFields) {
        // Third setter for output_values, next to setOutputValues and setOutputs.
        this.output_values = calculateFields;
    }

    @SerializedName("tenure")
    private String tenure;

    public void setTenure(String tenure) {
        this.tenure = tenure;
    }
}
