/*
 * Maps a gender option; getValue and getGenderText both return the display text, and neither
 * returns the id.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class Gender {

    @SerializedName("gender_id")
    private String genderId;

    @SerializedName("gender_text")
    private String genderText;

    public String getGenderText() {
        return genderText;
    }

    public String getValue() {
        return genderText;
    }
}
