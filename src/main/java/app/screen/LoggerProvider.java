package app.screen;

import com.sylatix.mchipengine.MChipLogger;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Holds the payment engine's logger (set by MChipEngine) and a few small shared helpers. An
 * instance is the presenter of a screen that has nothing to release (profile verification).
 */
public final class LoggerProvider implements app.core.mvp.Presenter {

    public static MChipLogger logger;

    public LoggerProvider() {
    }

    @Override
    public void onDestroy() {
    }

    public static MChipLogger getLogger() {
        return logger;
    }

    /** ASCII bytes of a box field; null gives no bytes. */
    public static byte[] toBytes(String value) {
        return value == null ? new byte[0] : value.getBytes(StandardCharsets.US_ASCII);
    }

    /** Locale of a country code, for its display name. */
    public static Locale localeFor(String countryCode) {
        return new Locale("", countryCode);
    }

    public static Locale localeOf(String countryCode) {
        return localeFor(countryCode);
    }

    /** A new deferred with no parent job. */
    public static <T> CompletableDeferred<T> createDeferred() {
        return CompletableDeferredKt.CompletableDeferred(null);
    }

    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
