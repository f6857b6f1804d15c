/*
 * Replacement of SmartLocation's LocationProvider interface (not served), under the shrunk names the
 * app uses: a(listener, params, oneFix) = start; stop() keeps its name.
 */
package q.a.a.k;

public interface a {
    void a(q.a.a.d listener, q.a.a.k.d.b params, boolean oneFix);

    void stop();
}
