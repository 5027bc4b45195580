/*
 * Static helpers for log and display strings, list and map bookkeeping, running a callback and
 * saving a preference. An instance also serves as a provider with one default scheme, as a media
 * DRM provider with a placeholder fallback, and as a listener event.
 */
package com.sylatix.mpsdk.implementation;

import android.content.SharedPreferences;
import android.media.UnsupportedSchemeException;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.drm.DummyExoMediaDrm;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.util.ListenerSet;
import com.sylatix.mpsdk.utils.log.LogUtils;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import callbacks.TriCallback;
import runtime.RuntimeState;
import runtime.UpdaterHandle;
import scheme.Scheme;
import scheme.SchemeProvider;
import schemeimpl.DefaultScheme;
import util.Logger;
import values.DisplayValue;

public final class SdkHelpers implements SchemeProvider, ListenerSet.Event, ExoMediaDrm.Provider {

    public SdkHelpers() {}

    /**
     * Writes line first and returns prefix plus suffix without writing it, so nested calls write
     * each level's pair one step later. A null prefix throws NullPointerException in the
     * StringBuilder constructor.
     */
    public static String logFormatted(LogUtils logger, String line, Object[] params, String prefix, String suffix) {
        logger.debugLog(line, params);

        return new StringBuilder(prefix).append(suffix).toString();
    }

    public static String concatObjects(String firstLabel, DisplayValue firstValue, String secondLabel, DisplayValue secondValue) {
        return new StringBuilder(firstLabel).append(firstValue).append(secondLabel).append(secondValue).toString();
    }

    /**
     * Stores value under the boxed key, replacing any earlier list there, and returns a new empty
     * list of capacity newSize; the map keeps the passed list, not the returned one.
     */
    public static ArrayList addToListAndMap(ArrayList list, String item, int key, HashMap map, ArrayList value, int newSize) {
        list.add(item);
        map.put(key, value);
        value = new ArrayList(newSize);

        return value;
    }

    /**
     * The state is updated only if the callback returns normally.
     */
    public static void invokeAndUpdate(int key, TriCallback action, UpdaterHandle value, RuntimeState state, int sizeOfMap) {
        action.invoke(value, state, Integer.valueOf(key));
        state.update(sizeOfMap);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk later without reporting
     * failure.
     */
    public static void savePreference(SharedPreferences sharedPreferences, String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void appendTimestamp(StringBuilder sb, LocalDateTime time, String colon1, String val1, String val2) {
        sb.append(time + colon1 + val1 + val2);
    }

    /**
     * A new one-element array on every call.
     */
    @Override
    public Scheme[] getSupportedSchemes() {
        return new Scheme[] {
                new DefaultScheme()
        };
    }

    // Falls back to a placeholder DRM when the framework one cannot be created.
    @Override
    public ExoMediaDrm acquireExoMediaDrm(final UUID uuid) {
        final UnsupportedDrmException drmException;
        // Any failure other than UnsupportedDrmException is wrapped with
        // REASON_INSTANTIATION_ERROR, so both catch paths end at the placeholder return.
        try {
            return FrameworkMediaDrm.newInstance(uuid);
        } catch (final UnsupportedDrmException e) {
            drmException = e;
        } catch (final Exception e2) {
            drmException = new UnsupportedDrmException(UnsupportedDrmException.REASON_INSTANTIATION_ERROR, e2);
        }
        Objects.toString(uuid);
        Logger.logError();
        return new DummyExoMediaDrm();
    }

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }

    public SdkHelpers(AnalyticsListener.EventTime eventData, String text, long firstValue, long secondValue) {}
}
