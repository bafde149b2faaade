package byoorder;

public class ByoOrderRequest {
}
