/*
 * Holds the app's custom permission name as a string constant.
 */
package jp.calvotra.russiantapandtalk;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE =
                "jp.calvotra.russiantapandtalk.permission.C2D_MESSAGE";
    }
}
