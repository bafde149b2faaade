package e6;

public class DriveWealthAccountsResponse {
}
