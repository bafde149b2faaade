package app.model;

import ri.c_2;

/**
 * Only genderText is readable; genderId has no getter.
 */
public final class Gender {

    @c_2("gender_id")
    private String genderId;

    @c_2("gender_text")
    private String genderText;

    public String getGenderText() {
        return genderText;
    }

}
