/*
 * Login reply holding the user id and auth key under "userid" and "authKey"; each stays null when
 * its key is absent.
 */
package app.media.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @Expose
    @SerializedName("userid")
    public String userId;
    @Expose
    @SerializedName("authKey")
    public String authKey;

    public String getAuthKey() {
        return authKey;
    }

    public String getUserId() {
        return userId;
    }
}
