/*
 * Holds a user's name and profile picture string, both set by the constructor and read back
 * through getters.
 */
package com.talvaren.android.response_pojoUtility;

public final class UserProfile {
    String name, profilePic, cashBack;

    public UserProfile(String name, String profilePic) {
        this.name = name;
        this.profilePic = profilePic;
    }

    public final String getName() {
        return name;
    }

    public final String getProfilePic() {
        return profilePic;
    }
}
