package documentlink;

public class DocumentLinkResponse {
}
