package apipayload;

public class ConsentResponseMarker {
}
