package cn.cylaren.seader.utils.permission;

import android.Manifest;

/**
 * 权限组常量
 */
public class Permissions {

    public static final String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
}
