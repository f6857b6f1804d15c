/*
 * JSON body for the login call, holding the login id, password, request type, GPS string,
 * clientKey, fcm_key, and app version code and name, each under its own key.
 */
package app.media.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @Expose
    @SerializedName("loginid")
    public String loginId;
    @Expose
    @SerializedName("password")
    public String password;
    /**
     * Sent inside the body as "reqtype", separate from the reqtype header that the login call
     * already adds.
     */
    @Expose
    @SerializedName("reqtype")
    public String requestType;
    @Expose
    @SerializedName("gpsLoc")
    public String gpsLocation;
    @Expose
    @SerializedName("clientKey")
    public String clientKey;
    @Expose
    @SerializedName("fcm_key")
    public String fcmKey;
    /**
     * Version values here are strings set by the caller, unlike DeviceStatus, which uses fixed
     * literals.
     */
    @Expose
    @SerializedName("app_version_code")
    public String appVersionCode;
    @Expose
    @SerializedName("app_version_name")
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

    /**
     * The argument is stored as the login id and sent under "loginid".
     */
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
