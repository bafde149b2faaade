package activation;

public class ActivationResponse {
}
