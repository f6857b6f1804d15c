/*
 * Gives subclasses a toString that writes the fields of their runtime class as JSON.
 */
package app.media.db.entity;

import com.google.gson.Gson;

public class JsonModel {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
