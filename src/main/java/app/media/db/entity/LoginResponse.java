package app.media.db.entity;

import n.d.d.u.a;
import n.d.d.u.c;

/**
 * Returned by BusTvApi.login. getPlaylist also takes this type as its body.
 */
public class LoginResponse {

    @a
    @c("userid")
    public String userId;
    @a
    @c("authKey")
    public String authKey;

    public String getAuthKey() {
        return authKey;
    }

    public String getUserId() {
        return userId;
    }
}
