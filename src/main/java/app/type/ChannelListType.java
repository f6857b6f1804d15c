/*
 * Gson TypeToken naming List<ChannelEntry>; the constructor ignores its CustomFCM argument.
 */
package app.type;

import com.solvivik.mybustvapplication.fcm.CustomFCM;

import java.util.List;

import app.media.db.entity.ChannelEntry;

public class ChannelListType extends com.google.gson.reflect.TypeToken<List<ChannelEntry>> {
    public ChannelListType(CustomFCM customFCM) {
    }
}
