/* Replacement of the Fetch2 download library's Download (not served): every download handed out is an n.k.a.y.d. */
package n.k.a;

/**
 * Declares no getters, unlike the library's Download.
 */
public interface f {
}
