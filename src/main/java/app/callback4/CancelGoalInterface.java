package app.callback4;

/**
 * Told when the user chooses to redeem the goal's funds from the cancel-goal sheet.
 */
public interface CancelGoalInterface {
    void startRedeemFlow();
}
