package casa;

public class CasaBalanceResponse {
}
