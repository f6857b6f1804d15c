// Plain stand-in for ExoPlayer 2.11's Log (shrunk name n.d.a.b.m1.m_2): a(tag, message) is Log.d.
package n.d.a.b.m1;

public final class m_2 {
    private m_2() {
    }

    public static void a(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
