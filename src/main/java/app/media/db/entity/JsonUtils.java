/*
 * Converts string lists to and from JSON text with one shared Gson.
 */
package app.media.db.entity;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class JsonUtils {

    public static Gson gson = new Gson();


    public static List<String> fromJsonList(String value) {
        // Null input gives an immutable empty list rather than null.
        if (value == null) {
            return Collections.emptyList();
        }
        // The TypeToken keeps the List<String> element type, which a plain List.class would lose.
        Type type = new com.google.gson.reflect.TypeToken<List<String>>() {}.getType();
        return gson.fromJson(value,type);
    }

    public static String toJson(List<String> list){
        return gson.toJson(list);
    }
}
