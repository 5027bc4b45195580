/*
 * Groups a predicate over TradeCryptoTextUpdater with unrelated static helpers. The predicate
 * passes an updater only when its own text and its nested object's text are both non-empty. The
 * static helpers stand alone: one hashes and scales an int, three build strings from parts, and
 * one runs a Compose content function before opening two replaceable groups on the Composer.
 */
package android.melon.com.database.entity;

import android.text.TextUtils;

import com.sylatix.mpsdk.utils.log.LogUtils;

import callbacks.TradeCryptoTextUpdater;

import app.functional2.ThrowingPredicate;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import kotlin.jvm.functions.Function3;

public final class NonEmptyIdPredicate implements ThrowingPredicate<TradeCryptoTextUpdater> {
    /**
     * Integer.hashCode returns the value itself, so value 3, offset 2, multiplier 5 gives (3 + 2)
     * * 5 = 25; large inputs wrap around under int overflow.
     */
    public static int hashAndScale(int value, int offset, int multiplier) {
        return (Integer.hashCode(value) + offset) * multiplier;
    }

    public static String beginLogAndConcat(LogUtils utils, String message, Object[] args, String prefix,
                                           String suffix) {
        // Logging runs first; message and args go only to the log, and the returned string is just
        // prefix followed by suffix.
        utils.beginLog(message, args);
        return new StringBuilder(prefix).append(suffix).toString();
    }

    public static String concatToString(String prefix, Object value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static StringBuilder newBuilder(int capacity, String text) {
        return new StringBuilder(capacity).append(text);
    }

    /**
     * Invokes the content with the wrapper and holder, then records both values on the holder.
     */
    public static void invokeAndRecord(int changed,
                                       Function3 content,
                                       SkippableUpdater wrapper,
                                       Composer holder,
                                       int first,
                                       int second) {
        content.invoke(wrapper, holder, Integer.valueOf(changed));
        // The groups open after content has run, first and then second, so they do not enclose
        // what content emitted.
        holder.startReplaceableGroup(first);
        holder.startReplaceableGroup(second);
    }

    @Override
    public boolean test(final TradeCryptoTextUpdater id) {
        // The && short-circuits, so the nested text is read only when the outer text is non-empty;
        // TextUtils.isEmpty treats null and "" alike as empty.
        return !TextUtils.isEmpty(id.getText())
                && !TextUtils.isEmpty(id.getNested().getText());
    }
}
