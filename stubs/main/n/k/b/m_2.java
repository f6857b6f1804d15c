/* Replacement of the Fetch2 download library's Func<R> (fetch2core; the library is not served): a result callback. */
package n.k.b;

public interface m_2<R> {
    void a(R result);
}
