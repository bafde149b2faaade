/*
 * Carries a goal's setup as the server returns it and as the setup screens edit it: Gson fills the
 * annotated fields, setters change them in a draft, and the object can be passed on by Java
 * serialization. Several setters write to the same field, so the last call wins. The projection
 * JSON sits outside default serialization and is rebuilt from its text by writeObject and
 * readObject, which must write and read in the same order. A static portfolio response sits beside
 * the instances and is shared by all of them.
 */
package com.talvaren.android.response_pojoUtility.goal_setup;

import com.talvaren.android.response_pojoUtility.goal_details.GoalDetailRiskObject;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class GoalSetupData implements Serializable {

    @SerializedName("updated_at")
    private String updated_at;

    @SerializedName("created_at")
    private String created_at;

    /**
     * Money and rate fields are boxed Doubles, so they are null, not zero, when the server leaves
     * them out; unboxing one without a check throws.
     */
    @SerializedName("monthly_payment")
    private Double monthly_payment;

    @SerializedName("stepup")
    private Double stepup;

    @SerializedName("product")
    private String product;

    @SerializedName("start_date")
    private String start_date;

    @SerializedName("goal_risk")
    private String goal_risk;

    @SerializedName("status")
    private String status;

    @SerializedName("goal_category")
    private String goal_category;

    @SerializedName("mandate")
    private String mandate;

    @SerializedName("portfolio")
    private String portfolio;

    @SerializedName("payment_frequency")
    private String payment_frequency;

    @SerializedName("currency")
    private String currency;

    @SerializedName("id")
    private String id;

    @SerializedName("one_time_payment")
    private String one_time_payment;

    @SerializedName("goal_payment_type")
    private String goal_payment_type;

    @SerializedName("target_value")
    private Double target_value;

    /**
     * The JSON key is tv_without_step_up while the field drops the last underscore; the annotation
     * bridges the two, so renaming the field alone does not change the key.
     */
    @SerializedName("tv_without_step_up")
    private Double tv_without_stepup;

    @SerializedName("user")
    private String user;

    @SerializedName("description")
    private String description;

    @SerializedName("end_date")
    private String end_date;

    @SerializedName("one_time_payment_mandate")
    private String one_time_payment_mandate;

    @SerializedName("current_value")
    private Double current_value;

    @SerializedName("goal_name")
    private String goal_name;

    @SerializedName("next_step_up_date")
    private String next_step_up_date;

    /**
     * Nested goal_risk_obj object, held apart from the plain goal_risk string; the two can
     * disagree, and setGoalRisk changes only the string.
     */
    @SerializedName("goal_risk_obj")
    private GoalDetailRiskObject goalRiskObjectResponse;

    /**
     * Null when the server sends no risk_object or payment_dates, not an empty list.
     */
    @SerializedName("risk_object")
    List<RiskObject> risk_object;

    @SerializedName("payment_dates")
    List<PaymentDate> payment_dates;

    /**
     * Unannotated, so Gson still fills these from keys named next_payment and average_return if
     * present; otherwise only the setters set them.
     */
    private String next_payment;
    private String average_return;

    public GoalSetupData() {
    }

    /**
     * Reads goal_payment_type; setTallaDexType writes the same field.
     */
    public String getTallaDexType() {
        return goal_payment_type;
    }

    public Double getStepup() {
        return stepup;
    }

    public void setStepup(Double stepup) {
        this.stepup = stepup;
    }

    public void setNextStepUpDate(String next_step_up_date) {
        this.next_step_up_date = next_step_up_date;
    }

    public void setStartDate(String start_date) {
        this.start_date = start_date;
    }

    public String getStartDate() {
        return start_date;
    }

    public String getNextStepUpDate() {
        return next_step_up_date;
    }

    public void setGoalName(String goal_name) {
        this.goal_name = goal_name;
    }

    public String getGoalName() {
        return goal_name;
    }

    public void setCurrentValue(Double current_value) {
        this.current_value = current_value;
    }

    public Double getCurrentValue() {
        return current_value;
    }

    public String getOneTimePaymentMandate() {
        return one_time_payment_mandate;
    }

    public void setMonthlyPayment(Double monthly_payment) {
        this.monthly_payment = monthly_payment;
    }

    public Double getMonthlyPayment() {
        return monthly_payment;
    }

    public String getOneTimePayment() {
        return one_time_payment;
    }

    public void setOneTimePayment(String one_time_payment) {
        this.one_time_payment = one_time_payment;
    }

    public void setEndDate(String end_date) {
        this.end_date = end_date;
    }

    public String getEndDate() {
        return end_date;
    }

    public void setTargetValue(Double target_value) {
        this.target_value = target_value;
    }

    public Double getTargetValue() {
        return target_value;
    }

    public void setTvWithoutStepup(Double tv_without_stepup) {
        this.tv_without_stepup = tv_without_stepup;
    }

    public Double getTvWithoutStepup() {
        return tv_without_stepup;
    }

    /** Same field as getTvWithoutStepup. */
    public Double getTvWithoutStepUp() {
        return tv_without_stepup;
    }

    /** Same field as setTvWithoutStepup. */
    public void setTvWithoutStepUp(Double tv_without_stepup) {
        this.tv_without_stepup = tv_without_stepup;
    }

    public void setGoalCategory(String goal_category) {
        this.goal_category = goal_category;
    }

    public String getGoalCategory() {
        return goal_category;
    }

    public GoalDetailRiskObject getGoalRiskObjectResponse() {
        return goalRiskObjectResponse;
    }

    public void setGoalRiskObjectResponse(GoalDetailRiskObject goalRiskObjectResponse) {
        this.goalRiskObjectResponse = goalRiskObjectResponse;
    }

    public void setRiskObject(List<RiskObject> riskObject) {
        this.risk_object = riskObject;
    }

    public List<RiskObject> getRiskObject() {
        return risk_object;
    }

    public void setNextPayment(String next_payment) {
        this.next_payment = next_payment;
    }

    public String getNextPayment() {
        return next_payment;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public void setTallaDexType(String goal_payment_type) {
        this.goal_payment_type = goal_payment_type;
    }

    public void setGoalRisk(String goal_risk) {
        this.goal_risk = goal_risk;
    }

    public String getProduct() {
        return product;
    }

    public String getGoalRisk() {
        return goal_risk;
    }

    /**
     * Overwrites whatever status the server sent with the literal RESUME; setGoalStatus can set
     * any other value.
     */
    public void setStatusToResume(){
        this.status = "RESUME";
    }
    public String getStatus() {
        return status;
    }

    /** Copies a status read elsewhere, e.g. the goal details, into this draft. */
    public void setGoalStatus(String status) {
        this.status = status;
    }

    public String getMandate() {
        return mandate;
    }

    public String getPortfolio() {
        return portfolio;
    }

    public void setPortfolio(String portfolio) {
        this.portfolio = portfolio;
    }

    public String getPaymentFrequency() {
        return payment_frequency;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Forces product to the literal goal, replacing any product value read from the server.
     */
    public void setProductToGoal(){
        this.product = "goal";
    }

    public List<PaymentDate> getPaymentDates() { return payment_dates; }

    public void setAverageReturn(String average_return) {
        this.average_return = average_return;
    }
    public String getAverageReturn() {
        return average_return;
    }

    /** Same field as setTargetValue. */
    public void setTargetAmount(Double targetAmount) {
        this.target_value = targetAmount;
    }

    /** Same field as setTvWithoutStepup. */
    public void setTargetAmountWithoutStepUp(Double targetAmountWithoutStepUp) {
        this.tv_without_stepup = targetAmountWithoutStepUp;
    }

    /** The chosen portfolio's projection, carried from the investment mix screen. */
    private transient com.google.gson.JsonObject projection;

    /**
     * The projection field is transient, so defaultWriteObject skips it, and its JSON text is then
     * written as one extra String object, or null when there is no projection. For example, a
     * projection holding a field a with value 1 is stored as the text {"a":1}.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(projection == null ? null : projection.toString());
    }

    /**
     * Must mirror writeObject: default fields first, then the one String. A null string restores a
     * null projection; any other string is parsed back into a JsonObject, which yields a new
     * object equal in content, not the one that was written.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String json = (String) in.readObject();
        projection = json == null ? null : new com.google.gson.JsonParser().parse(json).getAsJsonObject();
    }

    public com.google.gson.JsonObject getProjection() {
        return projection;
    }

    public void setProjection(com.google.gson.JsonObject projection) {
        this.projection = projection;
    }

    /** The goal's tenure as the server sends it; a draft goal passes it on to the target calculation. */
    @SerializedName("tenure")
    private String tenure;

    public String getTenure() {
        return tenure;
    }

    /**
     * Portfolio response shared across the goal setup screens; static, so it is not serialized
     * with the goal data. The review screen clears it before the portfolio is configured again.
     */
    private static app.portfolio.model.PortfolioResponse portfolioResponse;

    /**
     * Null until setPortfolioResponse runs; static fields are skipped by both Java serialization
     * and Gson, so a deserialized GoalSetupData does not bring it back.
     */
    public static app.portfolio.model.PortfolioResponse getPortfolioResponse() {
        return portfolioResponse;
    }

    public static void setPortfolioResponse(app.portfolio.model.PortfolioResponse portfolioResponse) {
        GoalSetupData.portfolioResponse = portfolioResponse;
    }
}
