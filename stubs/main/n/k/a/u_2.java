/* Replacement of the Fetch2 download library's PrioritySort (not served): queue order by creation time among equal priorities. */
package n.k.a;

public enum u_2 {
    ASC, DESC
}
