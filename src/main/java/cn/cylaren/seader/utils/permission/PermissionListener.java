package cn.cylaren.seader.utils.permission;

/**
 * 权限申请结果回调：全部权限已授予时调用 onPassed
 */
public abstract class PermissionListener {

    public abstract void onPassed();
}
