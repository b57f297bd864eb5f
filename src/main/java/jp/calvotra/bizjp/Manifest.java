/*
 * Holds one constant: the package-scoped C2D_MESSAGE permission name.
 */
package jp.calvotra.bizjp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="jp.calvotra.bizjp.permission.C2D_MESSAGE";
    }
}
