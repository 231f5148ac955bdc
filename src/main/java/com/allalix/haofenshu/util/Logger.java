/*
 * Wraps android.util.Log with a level gate and a caller tag: each logging method first compares
 * the static logLevel with its Android priority, then records the calling frame into shared static
 * fields and prefixes the message with "[method|line] ". Overloads without a tag use the caller's
 * source file name as the tag, format variants go through String.format with the thread id
 * prepended, and Throwable variants take the caller from that throwable's stack trace.
 * updateCaller must run before callerTag, since the tag reads whatever the last update stored.
 */
package com.allalix.haofenshu.util;

import android.util.Log;

/**
 * ログ出力用Util
 */
public class Logger {
    /**
     * A compile-time constant: while false, logLevel starts at Log.WARN, so verbose, debug and
     * info calls print nothing until logLevel is lowered.
     */
    public static final boolean ENABLED = false;

    /**
     * Public and mutable; a message prints only when logLevel is at or below the method's
     * priority, from VERBOSE 2 up to ERROR 6, e.g. WARN 5 lets warn, error and wtf through.
     */
    public static int logLevel = ENABLED ? Log.DEBUG : Log.WARN;

    /**
     * Written by updateCaller and read by callerTag and the untagged overloads; these static
     * fields are shared by all calls on all threads, so each log call overwrites the previous
     * caller.
     */
    static String callerMethod;

    static String callerFile;
    static int callerLine;

    /**
     * Renders a String array as "[a, b, c]"; an empty array gives "[]", which is why length is
     * checked before the last element is read.
     */
    private static String arrayToString(String[] strings) {
        if (strings.length == 0) {
            return "[]";
        }

        final StringBuilder sb = new StringBuilder("[");
        // The loop stops one short so that the last element gets "]" instead of a trailing ", ".
        final int length = strings.length - 1;
        for (int i = 0; i < length; i++) {
            sb.append(strings[i]).append(", ");
        }
        sb.append(strings[length]).append("]");
        return sb.toString();
    }

    /**
     * Verbose等级的日志
     */
    public static void verbose(String message) {
        // With the default WARN level this check fails, so no Throwable is built and nothing is
        // formatted.
        if (logLevel <= Log.VERBOSE) {
            // The new Throwable's trace starts at this method, so index 1 in updateCaller is the
            // code that called verbose.
            Throwable t = new Throwable();
            updateCaller(t.getStackTrace());
            Log.v(callerFile, callerTag() + message);
        }
    }

    /**
     * Verbose等级的日志
     */
    public static void verbose(String tag, String message) {
        if (logLevel <= Log.VERBOSE) {
            Throwable t = new Throwable();
            updateCaller(t.getStackTrace());
            // Tagged overloads keep the given tag and still prepend the caller's method and line.
            Log.v(tag, callerTag() + message);
        }
    }

    /**
     * Verbose等级的日志
     */
    public static void verbose(String tag, String message, Throwable throwable) {
        if (logLevel <= Log.VERBOSE) {
            // Here method and line come from frame 1 of the given throwable's own trace, one frame
            // above where it was created, rather than from this call site.
            updateCaller(throwable.getStackTrace());
            Log.v(tag, callerTag() + message, throwable);
        }

    }

    /**
     * Verbose等级的日志
     */
    public static void verbose(String tag, String format, Object... objects) {
        if (logLevel <= Log.VERBOSE) {
            Throwable t = new Throwable();
            updateCaller(t.getStackTrace());
            // The cast passes objects as the varargs array itself, so formatMessage may rewrite
            // its String[] entries in place.
            Log.v(tag, callerTag() + formatMessage(format, (Object[]) objects));
        }
    }

    /**
     * Verbose等级的日志
     */
    public static void verbose(String message, Throwable throwable) {
        if (logLevel <= Log.VERBOSE) {
            updateCaller(throwable.getStackTrace());
            // Untagged Throwable overloads use the file name from the throwable's frame 1 as the
            // tag.
            Log.v(callerFile, callerTag() + message, throwable);
        }
    }

    /**
     * Verbose等级的日志
     */
    public static void verbose(String format, Object... objects) {
        if (logLevel <= Log.VERBOSE) {
            Throwable t = new Throwable();
            updateCaller(t.getStackTrace());
            Log.v(callerFile, callerTag() + formatMessage(format, (Object[]) objects));
        }
    }

    private static void updateCaller(StackTraceElement[] stackTrace) {
        // Index 0 is the logging method that built the Throwable, so index 1 is its caller; a
        // trace shorter than two frames throws ArrayIndexOutOfBoundsException here.
        StackTraceElement caller = stackTrace[1];
        callerFile = caller.getFileName();
        callerMethod = caller.getMethodName();
        callerLine = caller.getLineNumber();
    }

    /**
     * 调试模式
     */
    public static boolean isDebugEnabled() {
        // True only once logLevel is lowered to DEBUG or VERBOSE; with the defaults above it
        // returns false.
        return logLevel <= Log.DEBUG;
    }

    /**
     * 输出呼び出し元のメソッド名、行番号.
     */
    private static String callerTag() {
        return "[" + callerMethod + "|" + callerLine + "] ";
    }

    /**
     * Debugレベルのログ
     */
    public static void debug(String message) {
        if (logLevel <= Log.DEBUG) {
            Throwable t = new Throwable();
            updateCaller(t.getStackTrace());
            // The tag is callerFile, the source file name such as "MainActivity.java".
            Log.d(callerFile, callerTag() + message);
        }
    }

    /**
     * Debugレベルのログ
     */
    public static void debug(String tag, String message) {
        if (logLevel <= Log.DEBUG) {
            Throwable t = new Throwable();
            updateCaller(t.getStackTrace());
            Log.d(tag, callerTag() + message);
        }
    }

    /**
     * Debugレベルのログ
     */
    public static void debug(String tag, String message, Throwable throwable) {
        if (logLevel <= Log.DEBUG) {
            updateCaller(throwable.getStackTrace());
            Log.d(tag, callerTag() + message, throwable);
        }

    }

    /**
     * Debugレベルのログ
     */
    public static void debug(String tag, String format, Object... objects) {
        if (logLevel <= Log.DEBUG) {
            Throwable t = new Throwable();
            updateCaller(t.getStackTrace());
            Log.d(tag, callerTag() + formatMessage(format, (Object[]) objects));
        }
    }

    /**
     * Debugレベルのログ
     */
    public static void debug(String message, Throwable throwable) {
        if (logLevel <= Log.DEBUG) {
            updateCaller(throwable.getStackTrace());
            Log.d(callerFile, callerTag() + message, throwable);
        }
    }

    /**
     * Debugレベルのログ
     */
    public static void debug(String format, Object... objects) {
        if (logLevel <= Log.DEBUG) {
            Throwable t = new Throwable();
            updateCaller(t.getStackTrace());
            Log.d(callerFile, callerTag() + formatMessage(format, (Object[]) objects));
        }
    }

    /**
     * Infoレベルのログ
     */
    public static void info(String message) {
        if (logLevel <= Log.INFO) {
            Throwable t = new Throwable();
            updateCaller(t.getStackTrace());
            Log.i(callerFile, callerTag() + message);
        }
    }

    /**
     * Infoレベルのログ
     */
    public static void info(String tag, String message) {
        if (logLevel <= Log.INFO) {
            Throwable t = new Throwable();
            updateCaller(t.getStackTrace());
            Log.i(tag, callerTag() + message);
        }
    }

    /**
     * Infoレベルのログ
     */
    public static void info(String tag, String message, Throwable throwable) {
        if (logLevel <= Log.INFO) {
            updateCaller(throwable.getStackTrace());
            Log.i(tag, callerTag() + message, throwable);
        }
    }

    /**
     * Infoレベルのログ
     */
    public static void info(String tag, String format, Object... objects) {
        if (logLevel <= Log.INFO) {
            Throwable t = new Throwable();
            updateCaller(t.getStackTrace());
            // Formatting runs only after the level check passes, so disabled levels skip
            // String.format; the argument array is still built by the caller.
            Log.i(tag, callerTag() + formatMessage(format, (Object[]) objects));
        }
    }

    /**
     * Infoレベルのログ
     */
    public static void info(String message, Throwable throwable) {
        if (logLevel <= Log.INFO) {
            updateCaller(throwable.getStackTrace());
            Log.i(callerFile, callerTag() + message, throwable);
        }
    }

    /**
     * Infoレベルのログ
     */
    public static void info(String format, Object... objects) {
        if (logLevel <= Log.INFO) {
            Throwable t = new Throwable();
            updateCaller(t.getStackTrace());
            Log.i(callerFile, callerTag() + formatMessage(format, (Object[]) objects));
        }
    }

    /**
     * Warnレベルのログ
     */
    public static void warn(String message) {
        if (logLevel <= Log.WARN) {
            Throwable t = new Throwable();
            updateCaller(t.getStackTrace());
            // With the default WARN level this is the lowest priority that prints.
            Log.w(callerFile, callerTag() + message);
        }
    }

    /**
     * Warnレベルのログ
     */
    public static void warn(String tag, String message) {
        if (logLevel <= Log.WARN) {
            Throwable t = new Throwable();
            updateCaller(t.getStackTrace());
            Log.w(tag, callerTag() + message);
        }
    }

    /**
     * Warnレベルのログ
     */
    public static void warn(String tag, String message, Throwable throwable) {
        if (logLevel <= Log.WARN) {
            updateCaller(throwable.getStackTrace());
            Log.w(tag, callerTag() + message, throwable);
        }

    }

    /**
     * Warnレベルのログ
     */
    public static void warn(String tag, String format, Object... objects) {
        if (logLevel <= Log.WARN) {
            Throwable t = new Throwable();
            updateCaller(t.getStackTrace());
            Log.w(tag, callerTag() + formatMessage(format, (Object[]) objects));
        }
    }

    /**
     * Warnレベルのログ
     */
    public static void warn(String message, Throwable throwable) {
        if (logLevel <= Log.WARN) {
            updateCaller(throwable.getStackTrace());
            Log.w(callerFile, callerTag() + message, throwable);
        }

    }

    /**
     * Warnレベルのログ
     */
    public static void warn(String format, Object... objects) {
        if (logLevel <= Log.WARN) {
            Throwable t = new Throwable();
            updateCaller(t.getStackTrace());
            Log.w(callerFile, callerTag() + formatMessage(format, (Object[]) objects));
        }
    }

    /**
     * Errorレベルのログ
     */
    public static void error(String message) {
        if (logLevel <= Log.ERROR) {
            Throwable t = new Throwable();
            updateCaller(t.getStackTrace());
            Log.e(callerFile, callerTag() + message);
        }
    }

    /**
     * Errorレベルのログ
     */
    public static void error(String tag, String message) {
        if (logLevel <= Log.ERROR) {
            Throwable t = new Throwable();
            updateCaller(t.getStackTrace());
            Log.e(tag, callerTag() + message);
        }
    }

    /**
     * Errorレベルのログ
     */
    public static void error(String tag, String message, Throwable throwable) {
        // error passes the level check at WARN and below as well, so it prints under the default
        // level.
        if (logLevel <= Log.ERROR) {
            updateCaller(throwable.getStackTrace());
            Log.e(tag, callerTag() + message, throwable);
        }
    }

    /**
     * Errorレベルのログ
     */
    public static void error(String tag, String format, Object... objects) {
        if (logLevel <= Log.ERROR) {
            Throwable t = new Throwable();
            updateCaller(t.getStackTrace());
            Log.e(tag, callerTag() + formatMessage(format, (Object[]) objects));
        }
    }

    /**
     * Errorレベルのログ
     */
    public static void error(String message, Throwable throwable) {
        if (logLevel <= Log.ERROR) {
            updateCaller(throwable.getStackTrace());
            Log.e(callerFile, callerTag() + message, throwable);
        }
    }

    /**
     * Errorレベルのログ
     */
    public static void error(String format, Object... objects) {
        if (logLevel <= Log.ERROR) {
            Throwable t = new Throwable();
            updateCaller(t.getStackTrace());
            Log.e(callerFile, callerTag() + formatMessage(format, (Object[]) objects));
        }
    }

    /**
     * wtfレベルのログ
     */
    public static void wtf(String message) {
        // wtf shares the ERROR threshold, so it prints whenever error does.
        if (logLevel <= Log.ERROR) {
            Throwable t = new Throwable();
            updateCaller(t.getStackTrace());
            Log.wtf(callerFile, callerTag() + message);
        }
    }

    /**
     * wtfレベルのログ
     */
    public static void wtf(String tag, String message) {
        if (logLevel <= Log.ERROR) {
            Throwable t = new Throwable();
            updateCaller(t.getStackTrace());
            Log.wtf(tag, callerTag() + message);
        }
    }

    /**
     * wtfレベルのログ
     */
    public static void wtf(String tag, String message, Throwable throwable) {
        if (logLevel <= Log.ERROR) {
            updateCaller(throwable.getStackTrace());
            Log.wtf(tag, callerTag() + message, throwable);
        }
    }

    /**
     * wtfレベルのログ
     */
    public static void wtf(String tag, String format, Object... objects) {
        if (logLevel <= Log.ERROR) {
            Throwable t = new Throwable();
            updateCaller(t.getStackTrace());
            Log.wtf(tag, callerTag() + formatMessage(format, (Object[]) objects));
        }
    }

    /**
     * wtfレベルのログ
     */
    public static void wtf(String message, Throwable throwable) {
        // The throwable is handed to Log.wtf as well, which logs its stack trace with the message.
        if (logLevel <= Log.ERROR) {
            updateCaller(throwable.getStackTrace());
            Log.wtf(callerFile, callerTag() + message, throwable);
        }
    }

    /**
     * wtfレベルのログ
     */
    public static void wtf(String format, Object... objects) {
        if (logLevel <= Log.ERROR) {
            Throwable t = new Throwable();
            updateCaller(t.getStackTrace());
            Log.wtf(callerFile, callerTag() + formatMessage(format, (Object[]) objects));
        }
    }

    /**
     * Replaces each String[] argument with its arrayToString form so that %s prints the elements
     * rather than the array reference, then formats and prefixes the current thread id.
     */
    private static String formatMessage(String format, Object... args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof String[]) {
                String[] in = (String[]) args[i];
                args[i] = arrayToString(in);
            }
        }
        // E.g. format "%d: %s" with 3 and {"a","b"} on thread 7 gives "[7] 3: [a, b]"; a format
        // that does not match the arguments throws IllegalFormatException out of the logging call.
        String text = String.format(format, args);
        return "[" + Thread.currentThread().getId() + "] " + text;
    }
}
