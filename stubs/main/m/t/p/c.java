// Replacement of Room's StringUtil (shrunk name m.t.p.c).
package m.t.p;

public final class c {
    private c() {
    }

    /** appendPlaceholders: "?,?,...", count of them. */
    public static void a(StringBuilder builder, int count) {
        for (int i = 0; i < count; i++) {
            builder.append("?");
            if (i < count - 1) {
                builder.append(",");
            }
        }
    }
}
