package cashavailable;

public class ApiResponse {
}
