/*
 * Describes one uploaded file as a name and path pair of plain strings, each null when its key is
 * missing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class FileDetail {

    @SerializedName("file_name")
    private String fileName;

    @SerializedName("file_path")
    private String filePath;

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

}
