/*
 * Static helpers that set a biometric prompt's title and post a retry runnable after a fixed 500
 * ms delay.
 */
package app.ui.compat;

import android.hardware.biometrics.BiometricPrompt;
import android.os.Handler;

import callbacks.KYCDocumentsUploadContentKt;

public final class BiometricPromptHelper {

    public static void setTitle(BiometricPrompt.Builder builder, CharSequence title) {
        builder.setTitle(title);
    }

    public static boolean postRetryDelayed(Handler handler, KYCDocumentsUploadContentKt runnable) {
        // The "retry_token" token lets the pending retry be removed by token; the method returns
        // whether the Handler queued it.
        return handler.postDelayed(runnable, "retry_token", 500);
    }
}
