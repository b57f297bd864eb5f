/*
 * Holds the permission name string for this package's C2D_MESSAGE permission.
 */
package jp.calvotra.traveljpita;

public final class Manifest {
    public static final class permission {
		public static final String C2D_MESSAGE = "jp.calvotra.traveljpita.permission.C2D_MESSAGE";
        
    }
}
