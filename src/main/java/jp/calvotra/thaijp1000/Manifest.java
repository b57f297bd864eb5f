/*
 * Holds the custom C2D_MESSAGE permission name as a string constant.
 */
package jp.calvotra.thaijp1000;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="jp.calvotra.thaijp1000.permission.C2D_MESSAGE";
  }
}
