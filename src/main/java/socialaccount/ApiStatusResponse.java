package socialaccount;

public class ApiStatusResponse {
}
