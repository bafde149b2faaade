package documents;

import ri.a_2;
import ri.c_2;

/**
 * Pairs a display name with a file key, both plain Strings.
 */
public final class DocumentItem {
    @a_2
    @c_2("displayName")
    private String displayName;
    @a_2
    @c_2("fileKey")
    private String fileKey;

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getFileKey() {
        return this.fileKey;
    }
}
