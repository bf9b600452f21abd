/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package com.garlerio.hiddenvidencameraspy;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE = "com.garlerio.hiddenvidencameraspy.permission.C2D_MESSAGE";
  }
}
