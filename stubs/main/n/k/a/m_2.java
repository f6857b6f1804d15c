/* Replacement of the Fetch2 download library's FetchGroup (not served): passed to group listeners, which read nothing from it. */
package n.k.a;

/**
 * Empty, unlike the library's FetchGroup.
 */
public class m_2 {
}
