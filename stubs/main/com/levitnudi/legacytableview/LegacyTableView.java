// Replacement of the LegacyTableView library (com.levitnudi:legacytableview, not served). Only the
// members the app uses, under the names it uses: the static title/content accumulators and
// insert calls, setTitle/setContent, and a() which builds the table. The library renders an HTML
// table in a WebView; this one is a TextView drawing the rows as monospaced, padded columns, so
// the table also draws into a bitmap and its text can be read.
package com.levitnudi.legacytableview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class LegacyTableView extends TextView {

    /** Column separator, used by the callers as a regular expression. */
    public static String e = "\u062F";
    /** Title accumulator (insertLegacyTitle). */
    public static String j = "";
    /** Content accumulator (insertLegacyContent). */
    public static String i = "";

    private String[] title = new String[0];
    private String[] content = new String[0];

    public LegacyTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.MONOSPACE);
    }

    /** insertLegacyTitle: appends each value, led by the separator. */
    public static void b(String... values) {
        for (String value : values) {
            j = j + e + value;
        }
    }

    /** insertLegacyContent: appends each value, led by the separator. */
    public static void a(String... values) {
        for (String value : values) {
            i = i + e + value;
        }
    }

    public void setTitle(String[] title) {
        this.title = title == null ? new String[0] : title;
    }

    public void setContent(String[] content) {
        this.content = content == null ? new String[0] : content;
    }

    /**
     * build: lays the content out in rows of as many cells as there are titles, draws the title
     * row and the rows, then clears the static accumulators for the next table.
     */
    public void a() {
        String[] head = isEmpty(title) ? new String[0] : title;
        String[] cells = isEmpty(content) ? new String[0] : content;
        int columns = Math.max(1, head.length);
        int[] width = new int[columns];
        for (int c = 0; c < head.length; c++) {
            width[c] = Math.max(width[c], head[c].length());
        }
        for (int k = 0; k < cells.length; k++) {
            width[k % columns] = Math.max(width[k % columns], cells[k].length());
        }
        StringBuilder text = new StringBuilder();
        if (head.length > 0) {
            appendRow(text, head, 0, head.length, width);
        }
        for (int start = 0; start < cells.length; start += columns) {
            appendRow(text, cells, start, Math.min(cells.length, start + columns), width);
        }
        setText(text.toString());
        i = "";
        j = "";
    }

    private static boolean isEmpty(String[] values) {
        return values.length == 0 || (values.length == 1 && values[0].isEmpty());
    }

    private static void appendRow(StringBuilder text, String[] values, int from, int to, int[] width) {
        if (text.length() > 0) {
            text.append('\n');
        }
        for (int k = from; k < to; k++) {
            if (k > from) {
                text.append(" | ");
            }
            String value = values[k];
            text.append(value);
            for (int pad = value.length(); pad < width[k - from]; pad++) {
                text.append(' ');
            }
        }
    }
}
