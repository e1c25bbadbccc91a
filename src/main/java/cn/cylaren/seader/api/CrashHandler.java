/*
 * Appends each uncaught exception to a crash log and then passes it on to the default handler that
 * was installed before init ran. getInstance creates the single shared handler on first use. init
 * must run before a crash, because uncaughtException needs the stored application context when
 * external storage is not mounted. The log directory is "iquarklog" on external storage if it is
 * mounted, and otherwise under the app's files directory.
 */
package cn.cylaren.seader.api;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * 未捕获异常处理：把崩溃信息追加到 iquarklog 目录（与 LogcatHelper 的日志同一目录）下当天的
 * crash 日志，再交给系统默认的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler INSTANCE;
    /**
     * The handler that was the default before init replaced it. If it is null, a crash ends after
     * the log is written.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CrashHandler();
        }
        return INSTANCE;
    }

    /**
     * 可多次调用：只在第一次接管默认处理器，避免把自己当成下一个处理器
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        // Without this check, a second init would store this handler as its own successor, and
        // uncaughtException would then call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            File dir;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "iquarklog");
            } else {
                dir = new File(mContext.getFilesDir().getAbsolutePath() + File.separator + "iquarklog");
            }
            dir.mkdirs();
            PrintWriter pw = new PrintWriter(new FileOutputStream(
                    new File(dir, "crash-" + LogcatHelper.getFileName() + ".log"), true));
            pw.println(LogcatHelper.getDateEN() + "  " + thread.getName());
            ex.printStackTrace(pw);
            pw.close();
        } catch (Exception e) {
            Log.e("CrashHandler", "写崩溃日志失败: " + e.getMessage());
        }
        // Passing the crash on lets the platform's usual crash handling run after the log is
        // written.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
