package app.crypto;

import android.view.MotionEvent;

import com.galnobex.GalnoBex;

import java.security.PublicKey;

import javax.crypto.Cipher;

import org.apache.commons.codec.binary.Hex;

public final class CryptoUtils {
    /**
     * Read as a boolean by filterOverlayTouch; when false, every touch passes through unreported.
     */
    public static Boolean overlayCheckEnabled = Boolean.TRUE;

    /**
     * Securely wipes a byte array by filling it with zeros.
     */
    public static void wipe(byte[] bArr) {
        // A null array is ignored rather than rejected.
        if (bArr == null) {
            return;
        }
        for (int i = 0; i < bArr.length; i++) {
            bArr[i] = 0;
        }
    }

    /**
     * Encrypts data using the provided RSA public key and returns the result as an upper-case HEX string.
     */
    public static String rsaEncryptHex(byte[] bArr, PublicKey publicKey) {
        try {
            // PKCS#1 v1.5 padding caps input at the key size minus 11 bytes, e.g. 245 bytes for a
            // 2048-bit key; longer input fails in doFinal.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] doFinal = cipher.doFinal(bArr);
            char[] encodeHex = Hex.encodeHex(doFinal);
            // Two hex characters per ciphertext byte, so a 2048-bit key gives 512 characters.
            return new String(encodeHex).toUpperCase();
        } catch (Exception e) {
            // Every failure, including a bad key or oversized input, surfaces unchecked with the
            // cause attached.
            throw new RuntimeException("Data encryption failed", e);
        }
    }

    /**
     * Reports and blocks touch events received while the window is obscured by an overlay.
     * @return true if the touch event should be processed, false if it should be blocked.
     */
    public static boolean filterOverlayTouch(GalnoBex app, MotionEvent event) {
        // A null event or a disabled check lets the touch through without reporting.
        if (CryptoUtils.overlayCheckEnabled && event != null) {
            boolean isOverlay = (event.getFlags() & MotionEvent.FLAG_WINDOW_IS_OBSCURED) == MotionEvent.FLAG_WINDOW_IS_OBSCURED;
            if (isOverlay) {
                app.analyticsProvider.onOverlayDetected();
                return false;
            }
        }
        return true;
    }
}
