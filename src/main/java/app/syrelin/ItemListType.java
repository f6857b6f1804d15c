/*
 * Captures List<ChannelEntry> as a runtime type, so Gson can read JSON arrays into that list.
 */
package app.syrelin;

import com.solvivik.mybustvapplication.MainActivity;

import java.util.List;

import com.google.gson.reflect.TypeToken;
import app.media.db.entity.ChannelEntry;

public class ItemListType extends TypeToken<List<ChannelEntry>> {
    public ItemListType(MainActivity activity) {}
}
