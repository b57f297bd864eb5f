/*
 * Holds the app's custom permission name as a string constant.
 */
package jp.calvotra.jlpt2000;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="jp.calvotra.jlpt2000.permission.C2D_MESSAGE";
    }
}
