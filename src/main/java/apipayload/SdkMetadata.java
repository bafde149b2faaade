/*
 * Gson model of three strings, random, sdk_metadata and variable, nested as ConsentToken's
 * metadata; it has no accessors.
 */
package apipayload;

import com.google.gson.annotations.SerializedName;

public final class SdkMetadata {

    @SerializedName(value = "random")
    private String random;

    @SerializedName(value = "sdk_metadata")
    private String sdkMetadata;

    @SerializedName(value = "variable")
    private String variable;
}
