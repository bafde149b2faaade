package apiresponse;

public class ApiResponse {
}
