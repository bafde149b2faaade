package employment;

public class EmployedWithResponse {
}
