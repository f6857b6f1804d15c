package app.media.db.entity;

import n.d.d.u.a;
import n.d.d.u.c;

/**
 * Login body. It has no toString override, so the password never appears in the default string
 * form.
 */
public class LoginRequest {
    @a
    @c("loginid")
    public String loginId;
    @a
    @c("password")
    public String password;
    /**
     * This reqtype travels in the body. The separate reqtype:login string on BusTvApi.login is set
     * independently of this value.
     */
    @a
    @c("reqtype")
    public String requestType;
    @a
    @c("gpsLoc")
    public String gpsLocation;
    @a
    @c("clientKey")
    public String clientKey;
    @a
    @c("fcm_key")
    public String fcmKey;
    @a
    @c("app_version_code")
    public String appVersionCode;
    @a
    @c("app_version_name")
    public String appVersionName;

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }


    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public void setFcmKey(String fcmKey) {
        this.fcmKey = fcmKey;
    }




    public void setGpsLocation(String gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public void setLoginId(String deviceKey) {
        this.loginId = deviceKey;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }




}
