/*
 * Sends each SDK log call to android.util.Log at the matching level (d, i, w, e, v), under a tag
 * that starts as "WUL" and can be changed with setTag at any time. Messages are run through
 * String.format only when arguments are given.
 */
package com.sylatix.mpsdk.walletusabilitylayer.log;

import android.content.Context;
import android.util.Log;

import com.sylatix.mpsdk.componentinterface.McbpLogger;

/**
 * The SDK's logger as the WUL gives it: every line goes to the Android log under the current tag.
 */
public final class WulMcbpLogger implements McbpLogger {

    private String mTag = "WUL";

    public WulMcbpLogger(Context context) {
    }

    /**
     * Takes effect for every later call; lines already written keep the tag they had.
     */
    public void setTag(String tag) {
        this.mTag = tag;
    }

    /**
     * With no arguments the message goes out unchanged, so a percent sign in it is not read as a
     * format specifier; with arguments, a pattern that does not match them makes String.format
     * throw.
     */
    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    @Override
    public void d(String message, Object... args) {
        Log.d(mTag, format(message, args));
    }

    @Override
    public void i(String message, Object... args) {
        Log.i(mTag, format(message, args));
    }

    @Override
    public void w(String message, Object... args) {
        Log.w(mTag, format(message, args));
    }

    @Override
    public void e(String message, Object... args) {
        Log.e(mTag, format(message, args));
    }

    /**
     * The throwable goes to Log.e as its third argument, so its stack trace is logged after the
     * message.
     */
    @Override
    public void e(Throwable throwable, String message, Object... args) {
        Log.e(mTag, format(message, args), throwable);
    }

    @Override
    public void v(String message, Object... args) {
        Log.v(mTag, format(message, args));
    }
}
