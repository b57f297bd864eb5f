/*
 * Defines the C2D_MESSAGE permission name as a constant string for use elsewhere in the app.
 */
package jp.calvotra.koreanjp;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "jp.calvotra.koreanjp.permission.C2D_MESSAGE";
  }
}
