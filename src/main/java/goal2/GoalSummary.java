package goal2;

import com.google.gson.m_2;

import ri.a_2;
import ri.c_2;

/**
 * Every field is a boxed type, so a field never set stays null rather than 0. The setters assign
 * exactly what they are given, null included, with no check or conversion.
 */
public final class GoalSummary
{
	@a_2
	@c_2("amount")
	private Long amount;
	
	@a_2
	@c_2("current_value")
	private Long current_value;
	
	/**
	 * This date and the ones below are kept as plain strings. Nothing in this class parses them or
	 * applies timezone_area to them.
	 */
	@a_2
	@c_2("end_date")
	private String end_date;
	
	/**
	 * Only expected_return and step_up are Double. The other numeric fields are Long and cannot
	 * hold a fractional value.
	 */
	@a_2
	@c_2("expected_return")
	private Double expected_return;
	
	@a_2
	@c_2("goal_category")
	private String goal_category;
	
	@a_2
	@c_2("monthly_payment")
	private Long monthly_payment;
	
	@a_2
	@c_2("next_payment")
	private String next_payment;
	
	@a_2
	@c_2("next_step_up_date")
	private String next_step_up_date;
	
	@a_2
	@c_2("one_time_payment")
	private Long one_time_payment;
	
	@a_2
	@c_2("output_values")
	private m_2 output_values;
	
	@a_2
	@c_2("previous_end_date")
	private String previous_end_date;
	
	@a_2
	@c_2("previous_monthly_payment")
	private Long previous_monthly_payment;
	
	@a_2
	@c_2("start_date")
	private String start_date;
	
	@a_2
	@c_2("step_up")
	private Double step_up;
	
	@a_2
	@c_2("target_value")
	private Long target_value;
	
	@a_2
	@c_2("timezone_area")
	private String timezone_area;
	
	@a_2
	@c_2("tv_without_stepup")
	private Long tv_without_stepup;

    /**
     * The setters use camelCase names, while the fields keep the snake_case spelling of their
     * quoted keys.
     */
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

    public final void setOutputValues(m_2 outputValues) {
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
}
