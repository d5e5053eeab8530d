/*
 * Holds one constant, a permission name string scoped to this app's package.
 */
package com.kk.starclasspad;

public final class GetuiConstants {

  public static final class ServicePermission {
    public static final String SERVICE_PERMISSION = "getui.permission.GetuiService.com.kk.starclasspad";
  }
}
