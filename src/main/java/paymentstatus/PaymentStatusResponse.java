package paymentstatus;

public class PaymentStatusResponse {
}
