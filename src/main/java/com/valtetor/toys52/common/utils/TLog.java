/*
 * Logs through Android's Log only while DEBUG is true, and when WRITE_TO_FILE is also true appends
 * each message to a file in the app directory, prefixed by a timestamp, a bracketed level letter
 * and the tag. A static initializer creates the app directories and the log file once, when the
 * class is first loaded.
 */
package com.valtetor.toys52.common.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志管理util
 */
public class TLog {

    /**
     * Defaults to false, so every logging method does nothing until a caller sets it.
     */
    public static boolean DEBUG;
    private static final String LOG_NAME = "52Toys.log";

    private static File logFile;

    /**
     * Checked only inside the DEBUG branch, so file output also needs DEBUG to be true.
     */
    public static boolean WRITE_TO_FILE = false;

    static {
        String mainDir = Constants.INSTANCE.getAPP_DIR();
        File mDir = new File(mainDir);
        File imgDir = new File(Constants.APP_IMAGE);
        File cacheDir = new File(Constants.INSTANCE.getAPP_CACHE());
        File cacheImgDir = new File(Constants.INSTANCE.getAPP_CACHE_DIR());
        // If any one of the four directories is missing, all four mkdir calls run; mkdir on an
        // existing directory simply returns false.
        if (!mDir.exists() || !imgDir.exists() || !cacheImgDir.exists() || !cacheDir.exists()) {
            try {
                mDir.mkdir();
                imgDir.mkdir();
                cacheImgDir.mkdir();
                cacheDir.mkdir();
            } catch (Exception e) {
            }
        }

        // The log file sits in the app directory; createNewFile runs only when the file does not
        // exist yet.
        logFile = new File(mDir.getAbsolutePath(), LOG_NAME);
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (Exception e) {
            }
        }
    }

    private TLog() {

    }

    public static final void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
            if (WRITE_TO_FILE)
                write_log(time() + " [D][" + tag + "]" + msg);
        }
    }

    public static final void e(String tag, String msg) {
        if (DEBUG) {
            // Concatenating with an empty string passes the text null instead of a null reference
            // when msg is null.
            Log.e(tag, "" + msg);
            if (WRITE_TO_FILE)
                write_log(time() + " [E][" + tag + "]" + msg);
        }
    }

    public static final void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
            if (WRITE_TO_FILE)
                write_log(time() + " [I][" + tag + "]" + msg);
        }
    }

    private static String time() {
        // A new formatter is built on every call; the trailing space in the pattern separates the
        // time from the level tag.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
        return format.format(new Date());
    }

    public static final void v(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, msg);
            if (WRITE_TO_FILE)
                write_log(time() + " [W][" + tag + "]" + msg);
        }
    }

    public static final void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, msg);
            if (WRITE_TO_FILE)
                write_log(time() + " [W][" + tag + "]" + msg);
        }
    }

    private static void write_log(String msg) {
        try {
            // The file is opened in append mode and closed after each message, and CRLF is added,
            // so each call writes one complete line.
            FileWriter writer = new FileWriter(logFile, true);
            msg += "\r\n";
            writer.write(msg, 0, msg.length());
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
