/*
 * Provides a shared static instance and a copy method that duplicates a non-null Element array
 * with Arrays.copyOf.
 */
package app.session;

import java.util.Arrays;

public class ArrayCopier {

    public static class Element{}

    public static ArrayCopier instance = new ArrayCopier();

    public void copy( Element[] array ){

        // Copying a non-null array
        if( array != null )
            Arrays.copyOf(array,array.length);

    }
}
