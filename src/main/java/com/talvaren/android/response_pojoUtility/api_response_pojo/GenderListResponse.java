/*
 * Parses a gender list reply into Gender entries, each with an id, a name and timestamps. Each
 * Gender also holds an isSelected flag, changed through setSelected, which lets callers mark a
 * chosen entry on the parsed objects themselves.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class GenderListResponse {
    @SerializedName("status") private boolean status;
    @SerializedName("type") private String type;
    @SerializedName("data") private List<Gender> data;

    public final List<Gender> getData() {
        return data;
    }

    public final boolean getStatus() {
        return status;
    }

    public static final class Gender {
        @SerializedName("created_at") private String createdAt;
        @SerializedName("gender") private String gender;
        @SerializedName("id") private String id;
        @SerializedName("updated_at") private String updatedAt;

        public final String getGender() {
            return gender;
        }

        public final String getId() {
            return id;
        }

        /**
         * Has no SerializedName, so Gson binds it under the field's own name, isSelected; when
         * that key is absent it starts false.
         */
        private boolean isSelected;

        public final boolean isSelected() {
            return isSelected;
        }

        public final void setSelected(final boolean selected) {
            isSelected = selected;
        }
    }
}
