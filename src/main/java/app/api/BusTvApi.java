/*
 * Declares Retrofit calls that all post to the single relative path bustvapi.aspx and are told
 * apart only by the fixed reqtype header each method adds. login returns a LoginResponse holding
 * userid and authKey, the same values getPlaylist takes as headers. The status and notice calls
 * return Call<Void>, so any response body is dropped.
 */
package app.api;

import app.media.db.entity.ChannelResponse;
import app.media.db.entity.DeviceStatus;
import app.media.db.entity.LoginRequest;
import app.media.db.entity.LoginResponse;
import app.media.db.entity.NotifyRequest;
import app.media.db.entity.PlayStatus;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface BusTvApi {

    /**
     * Sends the auth key, user id and GPS string as headers and a LoginResponse as the JSON body;
     * the reply is parsed into a ChannelResponse.
     */
    @Headers({
            "Accept: application/json",
            "User-Agent: BUS TV ANDROID",
            "reqtype:getplaylist",
            "Content-Type: application/json"
    })
    @POST("bustvapi.aspx")
    Call<ChannelResponse> getPlaylist(
            @Header("authKey") String authKey,
            @Header("userid") String userId,
            @Header("gpsLoc") String gpsLoc,
            @Body LoginResponse loginRequest
    );


    @Headers({
            "Accept: application/json",
            "reqtype:send_device_status"
    })
    @POST("bustvapi.aspx")
    Call<Void> sendDeviceStatus(@Body DeviceStatus deviceStatus);


    @Headers({
            "Accept: application/json",
            "reqtype:playstatus"
    })
    @POST("bustvapi.aspx")
    Call<Void> sendPlayStatus(@Body PlayStatus deviceStatus);


    @Headers({
            "Accept: application/json",
            "reqtype:login",
            "Content-Type: application/json"
    })
    @POST("bustvapi.aspx")
    Call<LoginResponse> login(@Body LoginRequest loginRequest);

    @Headers({
            "Accept: application/json",
            "reqtype:notify_ac"
    })
    @POST("bustvapi.aspx")
    Call<Void> notifyAc(@Body NotifyRequest notifyRequest);

    /**
     * Reuses PlayStatus as the body; only the reqtype header tells it apart from sendPlayStatus.
     */
    @Headers({
            "Accept: application/json",
            "reqtype:downloadfile"
    })
    @POST("bustvapi.aspx")
    Call<Void> downloadFile(@Body PlayStatus file);
}
