/*
 * Wraps a single string, stored as given by the constructor.
 */
package app.media.db.entity;

public class TextValue {
    public String value;

    public TextValue(String value) { this.value = value; }
}
