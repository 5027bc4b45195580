// Stand-in servers' contactless payments handlers: registers the phone's mobile payment app (keys under the app's random key) and digitises the account's card.
package standin.server;

import com.google.gson.JsonObject;
import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

final class DigitizationHandlers {
    /** One account's registered payment app: its ids and whether its card is digitised. */
    static final class Mpa {
        final String instanceId = UUID.randomUUID().toString(), keySetId = UUID.randomUUID().toString();
        boolean digitized;
    }

    static final String PROVIDER_ID = "STAND-IN-PAP";

    static void register(StandInServer s) {
        Map<Store.User, Mpa> mpas = new WeakHashMap<>();

        s.on("POST", "digitization/setup-mpa", true, c -> {
            if (!c.user.activated) throw new Fail(400, "PHONE_INELIGIBLE");
            JsonObject device = c.json().getAsJsonObject("deviceInfo");
            if (device == null) throw J.invalid("deviceInfo", "missing");
            byte[] rgk = rgk(s, c.need("encryptedRgk"));
            Mpa m = new Mpa();
            mpas.put(c.user, m);
            if (c.str("fcmRegistrationToken") != null) c.user.fcmToken = c.str("fcmRegistrationToken");
            HexFormat hex = HexFormat.of().withUpperCase();
            String fingerprint = hex.formatHex(MessageDigest.getInstance("SHA-256").digest(device.toString().getBytes(StandardCharsets.UTF_8)));
            Map<String, Object> init = J.o("deviceFingerprint", fingerprint, "deviceInfoFingerprint", fingerprint,
                    "encryptedDeviceFingerprint", fingerprint, "paymentAppInstanceId", m.instanceId, "paymentAppProviderId", PROVIDER_ID);
            Map<String, Object> keys = J.o("dataEncryptionKey", newKey(rgk), "macKey", newKey(rgk), "transportKey", newKey(rgk));
            Map<String, Object> reg = J.o("mobileKeys", keys, "mobileKeysetId", m.keySetId,
                    "lormeLorUrl", s.baseUrl() + "cmsd", "responseHost", "127.0.0.1", "responseId", UUID.randomUUID().toString());
            return J.o("setUpMPAResult", J.o("initializationDetails", init, "registrationDetails", reg));
        });

        s.on("POST", "digitization/digitize", true, c -> {
            Mpa m = mpas.get(c.user);
            if (m == null) throw new Fail(400, "DIGITIZATION_FAILED");
            m.digitized = true;
            return null;
        });

        s.on("POST", "digitization/reset", true, c -> { mpas.remove(c.user); return null; });
    }

    /** The app's random generated key, sent under the server's public key (RSA OAEP, hex). */
    static byte[] rgk(StandInServer s, String sent) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            c.init(Cipher.DECRYPT_MODE, s.crypto.keys.getPrivate());
            return c.doFinal(HexFormat.of().parseHex(sent));
        } catch (Exception e) {
            throw J.invalid("encryptedRgk", "cannot be decrypted");
        }
    }

    /** A fresh 16-byte key, encrypted under the random generated key (AES ECB), in hex. */
    static String newKey(byte[] rgk) throws Exception {
        byte[] key = new byte[16];
        AuthHandlers.RANDOM.nextBytes(key);
        Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(rgk, "AES"));
        return HexFormat.of().withUpperCase().formatHex(c.doFinal(key));
    }
}
