/*
 * Copies this process's error and warning logcat output into a dated log file under an iquarklog
 * folder, pruning old files when the folder is set up. getInstance builds one shared helper whose
 * constructor runs init to choose and prepare the folder and then records the process id. start
 * launches a LogDumper thread that reads logcat lines and appends matching ones with a timestamp,
 * and stop clears its running flag. The static date helpers supply both the file name and the
 * per-line timestamp, and deleteExceedOneMonth asks isExceedOneMonth which files are older than
 * thirty days.
 */
package cn.cylaren.seader.api;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 1. 在你代码中做如下初始化： LogcatHelper.getInstance(this).start();
 * 2. 在AndroidMainfest.xml的application中增加如下权限： <uses-permission
 * android:name="android.permission.WRITE_EXTERNAL_STORAGE" />
 */
public class LogcatHelper {
    /**
     * Single shared instance, created lazily by getInstance; once it exists, later calls ignore
     * their context.
     */
    private static LogcatHelper INSTANCE = null;
    /**
     * Static folder path set by init and read by start when it creates the dumper, so init must
     * have run first.
     */
    private static String PATH_LOGCAT;
    private LogDumper mLogDumper = null;
    private int mPId;

    /**
     * 初始化并制定目录
     */
    public void init(Context context) {

        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {// 优先保存到SD卡中
            PATH_LOGCAT = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + File.separator + "iquarklog";
        } else {// 如果SD卡不存在或无法使用，则保存到应用目录下的iquarklog文件夹中
            PATH_LOGCAT = context.getFilesDir().getAbsolutePath()
                    + File.separator + "iquarklog";
        }

        // An existing folder is pruned instead of created, so pruning happens only when init runs,
        // not while logging.
        File file = new File(PATH_LOGCAT);
        if (!file.exists()) {
            file.mkdirs();
        } else {
            /** 这里面处理下判断超过30天删除的功能 */
            deleteExceedOneMonth(PATH_LOGCAT);
        }
    }

    private LogcatHelper(Context context) {
        init(context);
        mPId = android.os.Process.myPid();
    }

    public static LogcatHelper getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new LogcatHelper(context);
        }
        return INSTANCE;
    }

    /**
     * Reuses the dumper already held, if any; after stop has cleared it, the next call builds a
     * new dumper and so opens a new output stream.
     */
    public void start() {
        if (mLogDumper == null)
            mLogDumper = new LogDumper(String.valueOf(mPId), PATH_LOGCAT);
        mLogDumper.start();
    }

    public void stop() {
        if (mLogDumper != null) {
            // Only clears the dumper's flag; the thread ends after its next read returns, and its
            // finally block closes the process, the reader and the file.
            mLogDumper.stopLogs();
            mLogDumper = null;
        }
    }

    private class LogDumper extends Thread {

        private Process logcatProc;
        private BufferedReader mReader = null;
        private boolean mRunning = true;
        String cmds = null;
        private String mPID;
        private FileOutputStream out = null;

        public LogDumper(String pid, String dir) {
            mPID = pid;
            try {
                // Opens the file in append mode, so restarting on the same day adds to that day's
                // file; if it cannot be opened, out stays null and lines are read but not written.
                out = new FileOutputStream(new File(dir, "iqaurk-"
                        + getFileName() + ".log"), true);
            } catch (FileNotFoundException e) {
                Log.v("LogDumper",e.getMessage());
            }
            /**
             *
             * 日志等级：*:v , *:d , *:w , *:e , *:f , *:s
             *
             * 显示当前mPID程序的 E和W等级的日志.
             *
             * */
            cmds = "logcat *:e *:w | grep \"(" + mPID + ")\"";//只打印相关的日志信息
        }

        public void stopLogs() {
            mRunning = false;
        }

        @Override
        public void run() {
            try {
                logcatProc = Runtime.getRuntime().exec(cmds);
                mReader = new BufferedReader(new InputStreamReader(
                        logcatProc.getInputStream()), 1024);
                String line = null;
                // readLine blocks until logcat emits a line, so a cleared flag is seen only after
                // the next line arrives or the stream ends.
                while (mRunning && (line = mReader.readLine()) != null) {
                    if (!mRunning) {
                        break;
                    }
                    if (line.length() == 0) {
                        continue;
                    }
                    // A line is kept only if it contains the process id text, and it is written
                    // prefixed with the current time.
                    if (out != null && line.contains(mPID)) {
                        out.write((getDateEN() + "  " + line + "\n").getBytes());
                    }
                }

            } catch (IOException e) {
                Log.v("LogDumper2",e.getMessage());
            } finally {
                if (logcatProc != null) {
                    logcatProc.destroy();
                    logcatProc = null;
                }
                if (mReader != null) {
                    try {
                        mReader.close();
                        mReader = null;
                    } catch (IOException e) {
                        Log.v("LogDumper3",e.getMessage());
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        Log.v("LogDumper4",e.getMessage());
                    }
                    out = null;
                }
            }
        }

    }

    // 获取系统时间 格式为："yyyy-MM-dd"
    public static String getFileName() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        return formatter.format(curDate);
    }

    // 获取系统时间 格式为："yyyy-MM-dd HH:mm:ss"
    public static String getDateEN() {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        return formatter.format(curDate);
    }

    /*
     * 超过一个月的日志删除处理
     */
    public static void deleteExceedOneMonth(String fileName) {
        File file = new File(fileName);
        File[] list = file.listFiles();
        if (list == null) {
            return;
        }
        // Nothing is pruned while the folder holds 30 entries or fewer.
        if(list.length <=30){
            return;
        }
        for (int i = 0; i < list.length; i++) {
            // Strips the .log suffix and the CIT- and -U markers; the iqaurk- prefix that
            // LogDumper puts on file names is removed later inside isExceedOneMonth.
            String fileTime = list[i].getName().replace(".log", "")
                    .replace("CIT-", "");
            if (fileTime.indexOf("U") != -1) {
                fileTime = fileTime.replace("-U", "");
            }
            // A false result means the file's date is more than 30 days back, and only then is the
            // file deleted.
            if(!isExceedOneMonth(fileTime)){
                deleteFile(fileName+"/"+list[i].getName());
            }
        }

    }
    /*
     * 功能：判断文件保存时间是否超过三十天，未超过时返回true*/
    public static boolean isExceedOneMonth(String fileName ) {
        // 输入要比较的时间
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
        // 比较的结果
        long days = 0;
        try {
            // Appends midnight so the date-only name parses with the full pattern; a name that
            // fails to parse leaves days at 0, so the file counts as recent and is kept.
            Date date = formatter.parse(fileName.replace("iqaurk-", "").toString() + " 00:00:00");
            long l = date.getTime();
            Date date2 = formatter2.parse(getFileName());
            long l2 = date2.getTime();
            long diff = l2 - l;
            // Integer division counts whole days: a file dated 31 days before today gives 31 and
            // returns false, while one dated 30 days back gives 30 and returns true.
            days = diff / (1000 * 60 * 60 * 24);
        } catch (ParseException e) {
            Log.v("isExceedOneMonth",e.getMessage());
        }
        if (days <= 30) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * 删除指定文件
     */
    public static void deleteFile(String filePath) {
        // Deletes only regular files; directories and missing paths are left alone.
        File file = new File(filePath);
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

}
