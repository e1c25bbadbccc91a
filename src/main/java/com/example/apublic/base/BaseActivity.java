/*
 * Base activity that ties a presenter, a layout and a loading dialog to the activity lifecycle,
 * and adds status bar, theme and navigation helpers. onCreate applies the saved theme before the
 * window is built, sets up the status bar, then creates and binds the presenter, inflates the
 * layout and calls initView. The first onResume then calls initData. onDestroy unbinds the
 * presenter and closes the dialog. All navigation helpers share one flag that blocks a second
 * start until the next onResume. The theme choice is stored under the key "theme" and read back on
 * each create.
 */
package com.example.apublic.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.example.apublic.R;
import com.example.apublic.controller.HookOnClickListener;
import com.example.apublic.theme.AppTheme;
import com.example.apublic.utils.LgUtil;
import com.example.apublic.utils.SPUtils;
import com.example.apublic.utils.ToastUtil;
import com.example.apublic.weight.ProgressDialogs;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * description:  基类
 */

public abstract class BaseActivity<V extends BaseView, T extends BasePresenter<V>> extends AppCompatActivity implements BaseView {


    /**
     * Created in onCreate after the layout and nulled in onDestroy; showLoading and hideLoading do
     * nothing while it is null.
     */
    private ProgressDialogs mProgressDialogs;
    public T mPresenter;
    /**
     * Gates initData in onResume; only the base initData clears it, so an override that skips
     * super.initData() runs again on every resume.
     */
    protected boolean isFirst = true;

    private List<Integer> idList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that the window and views are built with
        // it.
        getAppTheme();
        super.onCreate(savedInstanceState);

        StatusBarUtil.immersive(BaseActivity.this);
        // Passing true sets the light status bar flag, which asks for dark status bar icons.
        this.setStatusColor(true);
        //设置状态栏颜色&状态栏图片字体颜色
        ActivityManager.getInstance().addActivity(this);
        // initPresenter may return null, and then no presenter is bound. The cast means a subclass
        // must itself implement V.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.init((V) this);
        }

        try {
            // A layout id of 0 skips setContentView, so no content view is set here.
            if (getLayout() != 0) {
                setContentView(getLayout());
            }
            mProgressDialogs = new ProgressDialogs(this);
            initView();

        } catch (Exception e) {
            // Any exception from inflation, dialog creation or initView is logged and rethrown as
            // LayoutInfalaterException, so errors inside initView also show up as layout errors.
            LgUtil.e(e.getMessage());
            throw new LayoutInfalaterException(getString(R.string.inflater_error));
        }

    }

    protected abstract int getLayout();


    protected void initView() {
    }

    protected void initData() {
        isFirst = false;
    }

    protected abstract T initPresenter();

    @Override
    protected void onDestroy() {
        // Unregistering cancels the presenter's pending requests before the reference is dropped.
        if (mPresenter != null) {
            mPresenter.unregister();
            mPresenter = null;
        }
        if (mProgressDialogs != null) {
            // After this, nulling the dialog turns later showLoading and hideLoading calls into
            // no-ops.
            mProgressDialogs.closeDialog();
            mProgressDialogs = null;
        }

        idList.clear();


        super.onDestroy();
    }

    @Override
    public void showLoading() {
        if (mProgressDialogs != null) {
            mProgressDialogs.showDialog();
        }
    }

    /**
     * 显示动画并提示正在做的事
     */
    public void showProgress(String msg) {
        showLoading();
        ToastUtil.showToast(msg);
    }

    /**
     * Shared by every toActivity and toActivityResult overload: once one of them starts an
     * activity, further calls return at once until onResume clears the flag. For example, two
     * quick taps on a button start one activity, not two.
     */
    private boolean isStartActivity = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared here so navigation works again once this activity is back in front.
        isStartActivity = false;
        // initData runs on the first resume after creation, after the layout and initView are in
        // place.
        if (isFirst) {
            initData();
        }
    }

    @Override
    public void onError() {
        // Here a failed request only closes the loading dialog; subclasses can override to do
        // more.
        hideLoading();
    }

    @Override
    public void hideLoading() {
        if (mProgressDialogs != null) {
            mProgressDialogs.closeDialog();
        }
    }

    public void toActivity(Class<? extends Activity> cla) {
        toActivity(cla, null);
    }

    public void toActivity(Class<? extends Activity> cla, Bundle bundle) {
        // The flag is set before startActivity, so a second call in the same burst is ignored even
        // though the new activity has not appeared yet.
        if (isStartActivity) return;
        isStartActivity = true;
        Intent intent = new Intent(this, cla);
        // A null bundle starts the activity with no extras.
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public void toActivityResult(Class<? extends Activity> cls, int req) {
        toActivityResult(cls, req, null);
    }

    public void toActivityResult(Class<? extends Activity> cls, int req, Bundle bundle) {
        // Same guard as toActivity; the request code is passed to startActivityForResult
        // unchanged.
        if (isStartActivity) return;
        isStartActivity = true;
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, req);
    }

    /**
     * Toggles a vendor-specific dark-icon bit in the window attributes through reflection, looking
     * up a static bit field and an instance flags field by name. Returns false for a null window,
     * or when any lookup or access fails, without rethrowing.
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // With a bit of 0b1000 and a current value of 0b0001, dark gives 0b1001 and light
                // keeps 0b0001; other bits are untouched.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                // The flags are changed on the params object, so setAttributes is needed to apply
                // them to the window.
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                // Reached only when every reflective step has succeeded.
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * Loads a vendor window params class by name, reads its static flag, and calls a
     * setExtraFlags(int, int) method found on the window's runtime class. Returns true only if all
     * of that succeeds; a missing class, field or method returns false.
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean darkmode) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager" + "$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    protected void fullScreen(Activity activity) {
        // Below API 19 nothing changes. API 19 and 20 use the translucent status flag, and API 21
        // and up draw the status bar background themselves.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                //设置状态栏颜色
                //鉴于各厂商的花式玩法,我们在4.4,5.0分别采取了两种不同的方式侵入式
                View decorView = window.getDecorView();
                // Lays content out behind the status bar and keeps insets stable when system bars
                // show or hide.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // Required for setStatusBarColor to take effect; the transparent color then lets
                // content show through.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                // ORs the flag into the existing flags so the others stay set.
                localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
                window.setAttributes(localLayoutParams);
            }
        }
    }

    protected void hideStatusBar() {
        Window window = getWindow();
        // Flag and mask are both FLAG_FULLSCREEN, so only that flag is set and the rest are left
        // as they are.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void setLockScreen() {
        final Window window = getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }


    /**
     * 设置状态栏亮色或者暗色
     *
     * @param dar true暗色 false亮色
     */
    protected void setStatusColor(boolean dar) {
        View decorView = getWindow().getDecorView();
        // Reads the current flags first so only the light-status-bar bit changes and other system
        // UI flags survive.
        int ui = decorView.getSystemUiVisibility();
        if (dar) {
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(ui);
    }

    /**
     * 设置主题
     *
     * @param model
     */
    public void setAppTheme(AppTheme model) {
        // Light stores 0 and Dark stores 1; any other value stores nothing but still recreates the
        // activity.
        if (model == AppTheme.Light) {
            SPUtils.put(this, "theme", 0);
        } else if (model == AppTheme.Dark) {
            SPUtils.put(this, "theme", 1);
        }
        // recreate runs onCreate again, where getAppTheme reads the stored value.
        recreate();
    }

    /**
     * 获得主题
     */
    private void getAppTheme() {
        // Defaults to 0, the white theme, when nothing is stored; a stored value other than 0 or 1
        // leaves the manifest theme in place.
        int theme = SPUtils.get(this, "theme", 0);
        if (theme == 0) {
            setTheme(R.style.whiteAppTheme);
        } else if (theme == 1) {
            setTheme(R.style.AppTheme);
        }
    }


    private void addViewProxyClickListener() {
        final ViewGroup decorView = (ViewGroup) getWindow().getDecorView();

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                setViewProxy(decorView);
                //防止多次执行
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        setViewProxy(decorView);
    }

    private void setViewProxy(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            if (viewGroup.getChildAt(childIndex) instanceof ViewGroup) {
                setViewProxy((ViewGroup) viewGroup.getChildAt(childIndex));
            } else {

                View child = viewGroup.getChildAt(childIndex);
                // 当控件没有id时候，可能产生错误，所有需要这行代码
                if (child.getId() != -1) {

                    // 不重复监听
                    if (!idList.contains(child.getId())) {
                        idList.add(child.getId());

                        // 这里只监听了OnClick事件，其他事件本例不做处理
                        HookOnClickListener.hook(viewGroup.getChildAt(childIndex));
                    }
                }
            }
        }
    }


}
