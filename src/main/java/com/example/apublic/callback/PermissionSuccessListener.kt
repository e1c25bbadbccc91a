/*
 * Callback invoked when a permission request succeeds; implementers run checkPermission.
 */
package com.example.apublic.callback

/**
 * 权限申请成功回调接口
 */
interface PermissionSuccessListener {
    fun checkPermission()
}
