package signup;

public class SignUpResponse {
}
