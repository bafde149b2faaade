package app.invite2;

import ri.c_2;

import java.io.Serializable;

/**
 * getProfilePic and getProfilePicDynamic read different fields, so either can be null on its own.
 */
public final class InviterUser implements Serializable {
    @c_2("name")
    private String name;

    @c_2("profile_pic")
    private String profilePic;

    @c_2("profile_pic_dynamic")
    private String profilePicDynamic;

    public InviterUser() {
        // Default constructor
    }
    
    public String getName() {
        return name;
    }
    
    public String getProfilePic() {
        return profilePic;
    }
    
    public String getProfilePicDynamic() {
        return profilePicDynamic;
    }
}
