/*
 * Holds one permission name as a string constant, nested by kind.
 */
package jp.calvotra.travelfrajp;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "jp.calvotra.travelfrajp.permission.C2D_MESSAGE";
    }
}
