/*
 * Static logging facade over android.util.Log. The enabled flag is copied from DebugFlag.DEBUG
 * once, when the class loads, and the logging methods do nothing while it is false. One-argument
 * String overloads take their tag from the calling class by reading the stack trace. File output
 * settings live in fileLogging and logFile, which setFileLogging sets and appendToFile reads.
 */
package com.talrirex.tatajia.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import com.talrirex.config.DebugFlag;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志工具类
 */
public class Logger {

    /**
     * Never reassigned after class load, so logging cannot be switched on at runtime.
     */
    private static boolean enabled = DebugFlag.DEBUG;
    private static String LINE_BREAK = "\r\n";
    /**
     * Starts from the debug state until setFileLogging overrides it.
     */
    private static boolean fileLogging = enabled;
    private static File logFile = null;

    public static void setFileLogging(boolean on, File file) {
        fileLogging = on;
        logFile = file;
    }

    /**
     * A String argument selects info(String) instead, which uses the caller's class as the tag;
     * this overload takes any other object and logs its toString.
     */
    public static void info(Object value) {
        if (!enabled || value == null) {
            return;
        }
        Log.i("", value.toString());
    }

    public static void printException(Exception ex) {
        if (!enabled || ex == null) {
            return;
        }
        ex.printStackTrace();
    }

    /**
     * Throws only when enabled; with logging off, the exception is silently dropped, so callers
     * cannot rely on this call to stop execution.
     */
    public static void rethrowException(Exception ex) {
        if (!enabled || ex == null) {
            return;
        }
        throw new RuntimeException(ex);
    }

    public static void logPhoto(Object value) {
        if (!enabled || value == null) {
            return;
        }
        Log.i("photo", value.toString());
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void debug(String tag, String msg, Throwable e) {
        if (enabled) {
            Log.d(tag, msg, e);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void info(String tag, String msg, Throwable e) {
        if (enabled) {
            Log.i(tag, msg, e);
        }
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void debugException(String tag, String msg, Throwable e) {
        if (enabled) {
            Log.d(tag, msg, e);
        }
    }

    public static void verbose(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }

    public static void verbose(String tag, String msg, Throwable e) {
        if (enabled) {
            Log.v(tag, msg, e);
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public static void warn(String tag, String msg, Throwable e) {
        if (enabled) {
            Log.w(tag, msg, e);
        }
    }

    public static void warn(String tag, Throwable e) {
        if (enabled) {
            Log.w(tag, e);
        }
    }

    public static void fatal(String tag, String msg) {
        if (enabled) {
            Log.wtf(tag, msg);
        }
    }

    public static void fatal(String tag, Throwable e) {
        if (enabled) {
            Log.wtf(tag, e);
        }
    }

    public static void fatal(String tag, String msg, Throwable e) {
        if (enabled) {
            Log.wtf(tag, msg, e);
        }
    }

    /**
     * Not gated by enabled, so it works in every build.
     */
    public static String stackTraceToString(Throwable e) {
        return Log.getStackTraceString(e);
    }

    /**
     * The tag is correct only because this method calls callerClassName directly; see the stack
     * depth there.
     */
    public static void error(String msg) {
        error(callerClassName(), msg);
    }

    public static void warn(String msg) {
        warn(callerClassName(), msg);
    }

    public static void debug(String msg) {
        debug(callerClassName(), msg);
    }

    public static void info(String msg) {
        info(callerClassName(), msg);
    }

    /**
     * Each call opens the file in append mode, writes the time, tag, message and exception text
     * separated by CRLF, then closes it; an IOException is discarded.
     */
    private static void appendToFile(String tag, String msg, String exception) {
        if (!fileLogging && logFile == null) {
            return;
        }

        final String txt = LINE_BREAK + currentTime()
                + LINE_BREAK + tag
                + LINE_BREAK + msg
                + LINE_BREAK + exception;

        try {
            // true to set append to file flag
            FileWriter fw = new FileWriter(logFile, true);
            BufferedWriter buf = new BufferedWriter(fw);
            buf.write(txt);
            buf.newLine();
            buf.close();
            fw.close();
        } catch (IOException e) {
        }
    }

    @SuppressLint("SimpleDateFormat")
    private static String currentTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("");
        return dateFormat.format(new Date());
    }

    private static String callerClassName() {
        // get the callers class name, taken from the stack trace
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // Index 4 skips the frames of getStackTrace itself, this method and the one-argument
        // wrapper above the caller, so it is right only when called from those wrappers.
        String fullClassName = stackTraceElements[4].getClassName();
        // For example, app.ui.MainActivity$1 becomes MainActivity$1 here, then MainActivity once
        // the inner-class part is cut below.
        String callerClassName = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
        // get rid of inner classes
        if (callerClassName.contains("$")) {
            callerClassName = callerClassName.substring(0, callerClassName.indexOf("$"));
        }
        return callerClassName;
    }

    private static String formatWithCaller(String str) {
        // get the callers name, taken from the stack trace
        StackTraceElement caller = Thread.currentThread().getStackTrace()[5];
        String callerClassName = caller.getClassName()
                .substring(caller.getClassName().lastIndexOf('.') + 1);
        // Negative line numbers, which mean no line is known, become 0; the output looks like
        // (MainActivity:42) msg.
        int lineNumber = (caller.getLineNumber() < 0) ? 0 : caller.getLineNumber();
        return "(" + callerClassName + ":" + lineNumber + ") " + str;
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        warn(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable e) {
        if (enabled) {
            Log.e(tag, msg, e);
        }
    }

    public static void logThrowable(String tag, String msg, Throwable e) {
        // Goes through Log.wtf rather than Log.e.
        fatal(tag, msg, e);
    }

    public static void logVerbose(Object value) {
        if (enabled && value != null) {
            // A Throwable is logged with its stack trace rather than just its toString.
            if (value instanceof Throwable) {
                Log.v("", "", (Throwable) value);
            } else {
                Log.v("", value.toString());
            }
        }
    }

    public static void logVerbose(String tag, Object value) {
        // String.valueOf turns a null value into the text null, so a null value is still logged.
        verbose(tag, String.valueOf(value));
    }

    public static void logVerbose(String tag, String msg, Throwable e) {
        verbose(tag, msg, e);
    }

    public static void print(String msg) {
        if (enabled) {
            // Writes to standard output, not the Android log.
            System.out.println(msg);
        }
    }

}
