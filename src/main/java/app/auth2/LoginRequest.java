/*
 * Login request body filled through setters and written by Gson, pairing an email with a Google ID
 * token sent under the key "GoogleIdToken".
 */
package app.auth2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LoginRequest {
  @Expose
  @SerializedName("email")
  private String email;

  @Expose
  @SerializedName("GoogleIdToken")
  private String googleIdToken;

  public LoginRequest() {}

  public void setEmail(final String email) {
    this.email = email;
  }

  public void setGoogleIdToken(final String googleIdToken) {
    this.googleIdToken = googleIdToken;
  }

}
