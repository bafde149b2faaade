package app.model;

import ri.c_2;

/**
 * Both getters return null when a value was never assigned.
 */
public final class FileDetail {

    @c_2("file_name")
    private String fileName;

    @c_2("file_path")
    private String filePath;

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

}
