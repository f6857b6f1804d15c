package app.api;

import app.media.db.entity.ChannelResponse;
import app.media.db.entity.DeviceStatus;
import app.media.db.entity.LoginRequest;
import app.media.db.entity.LoginResponse;
import app.media.db.entity.NotifyRequest;
import app.media.db.entity.PlayStatus;

import x.d;
import x.n0.a;
import x.n0.h;
import x.n0.i;
import x.n0.l_2;

/**
 * Every operation uses the path bustvapi.aspx and differs only in its reqtype string and body
 * type, so a new operation needs its own reqtype value.
 */
public interface BusTvApi {

    @i({
            "Accept: application/json",
            "User-Agent: BUS TV ANDROID",
            "reqtype:getplaylist",
            "Content-Type: application/json"
    })
    @l_2("bustvapi.aspx")
    d<ChannelResponse> getPlaylist(
            @h("authKey") String authKey,
            @h("userid") String userId,
            @h("gpsLoc") String gpsLoc,
            @a LoginResponse loginRequest
    );


    @i({
            "Accept: application/json",
            "reqtype:send_device_status"
    })
    @l_2("bustvapi.aspx")
    d<Void> sendDeviceStatus(@a DeviceStatus deviceStatus);


    @i({
            "Accept: application/json",
            "reqtype:playstatus"
    })
    @l_2("bustvapi.aspx")
    d<Void> sendPlayStatus(@a PlayStatus deviceStatus);


    @i({
            "Accept: application/json",
            "reqtype:login",
            "Content-Type: application/json"
    })
    @l_2("bustvapi.aspx")
    d<LoginResponse> login(@a LoginRequest loginRequest);

    @i({
            "Accept: application/json",
            "reqtype:notify_ac"
    })
    @l_2("bustvapi.aspx")
    d<Void> notifyAc(@a NotifyRequest notifyRequest);

    @i({
            "Accept: application/json",
            "reqtype:downloadfile"
    })
    @l_2("bustvapi.aspx")
    d<Void> downloadFile(@a PlayStatus file);
}
