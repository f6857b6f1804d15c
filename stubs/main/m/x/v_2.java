// Plain stand-in for m.x.v_2, an androidx class the shrunk build does not let us identify (VideoAdsActivity
// calls its static c(true) just before creating the player and ignores the result). Nothing reads the flag.
package m.x;

public final class v_2 {
    private v_2() {
    }

    public static void c(boolean value) {
    }
}
