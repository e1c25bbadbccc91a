package cn.cylaren.seader.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.apublic.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请运行时权限：全部授予后回调 listener.onPassed()，被拒绝时提示 tip
 */
public class PermissionHelper {

    public static void requestPermissions(Activity activity, String[] permissions, String tip, PermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onPassed();
            return;
        }
        // 用一个无界面的 Fragment 接收申请结果，调用方不必重写 onRequestPermissionsResult
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = denied.toArray(new String[0]);
        fragment.tip = tip;
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        String tip;
        PermissionListener listener;

        @Override
        public void onAttach(@NonNull Context context) {
            super.onAttach(context);
            if (permissions != null) {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                listener.onPassed();
            } else {
                ToastUtil.showToast(tip);
            }
        }
    }
}
