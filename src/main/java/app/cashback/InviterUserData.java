/*
 * Carries the inviter's name and profilePic, read under those exact keys.
 */
package app.cashback;

import java.io.Serializable;

public final class InviterUserData implements Serializable {

    private String name;
    private String profilePic;

}
