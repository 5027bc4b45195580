// Stand-in servers' contactless payments handlers: registers the phone's mobile payment app (keys under the app's random key) and digitises the account's card (the CMS-D then pushes the session that provisions it).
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

final class DigitizationHandlers {
    /** One account's registered payment app: its ids and whether its card is digitised. */
    static final class Mpa {
        final String instanceId = UUID.randomUUID().toString(), keySetId = UUID.randomUUID().toString();
        boolean digitized;
        /** The mobile keys in clear (the CMS-D's copy) and the digitised card's token and number. */
        byte[] transportKey, macKey, dataEncryptionKey;
        String tokenUniqueReference, pan;
        /** The open remote management session: its code and both sides' message counters. */
        byte[] sessionCode;
        int mpaCounter, cmsCounter;
        /** The last transaction counter given with the card's credentials. */
        int atc;
        /** The credentials given, in clear (the issuer's copy), by their transaction counter. */
        final Map<Integer, Map<String, byte[]>> issued = new java.util.concurrent.ConcurrentHashMap<>();
        boolean provisioned;
        /** The CMS-D's last push to the app (FCM data). */
        Map<String, String> push;
    }

    static final String PROVIDER_ID = "STAND-IN-PAP";

    static void register(StandInServer s) {
        Map<Store.User, Mpa> mpas = s.mpas;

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
                    "encryptedDeviceFingerprint", customData(fingerprint), "paymentAppInstanceId", m.instanceId, "paymentAppProviderId", PROVIDER_ID);
            m.dataEncryptionKey = newKey();
            m.macKey = newKey();
            m.transportKey = newKey();
            Map<String, Object> keys = J.o("dataEncryptionKey", underRgk(rgk, m.dataEncryptionKey), "macKey", underRgk(rgk, m.macKey),
                    "transportKey", underRgk(rgk, m.transportKey));
            Map<String, Object> reg = J.o("mobileKeys", keys, "mobileKeysetId", m.keySetId,
                    "lormeLorUrl", s.baseUrl() + "cmsd", "responseHost", "127.0.0.1", "responseId", UUID.randomUUID().toString());
            return J.o("setUpMPAResult", J.o("initializationDetails", init, "registrationDetails", reg));
        });

        s.on("POST", "digitization/digitize", true, c -> {
            Mpa m = mpas.get(c.user);
            if (m == null) throw new Fail(400, "DIGITIZATION_FAILED");
            m.digitized = true;
            // the card is digitised: the CMS-D pushes a session in which the app provisions it
            m.tokenUniqueReference = "DWSPMC" + UUID.randomUUID().toString().replace("-", "").toUpperCase();
            m.pan = "5412" + String.format("%012d", AuthHandlers.RANDOM.nextLong(1_000_000_000_000L));
            m.push = CmsdHandlers.push(s, m, "PROVISION");
            // and listed among the user's payment cards as the phone's digital card
            if (c.user.paymentCards.values().stream().noneMatch(card -> "DIGITAL".equals(card.get("type")))) CardHandlers.newCard(c.user, "DIGITAL", "ACTIVE", null);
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

    /** Custom data as the payment SDK reads it: AES ECB, ISO 7816-4 padding, under the key shared with the app (setting galnobex.posKey, 16 zero bytes by default), in hex. */
    static String customData(String clear) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(HexFormat.of().parseHex(System.getProperty("galnobex.posKey", "00".repeat(16))), "AES"));
        return HexFormat.of().withUpperCase().formatHex(c.doFinal(CmsdHandlers.pad(clear.getBytes(StandardCharsets.UTF_8))));
    }

    static byte[] newKey() {
        byte[] key = new byte[16];
        AuthHandlers.RANDOM.nextBytes(key);
        return key;
    }

    /** A 16-byte key, encrypted under the random generated key (AES ECB), in hex. */
    static String underRgk(byte[] rgk, byte[] key) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(rgk, "AES"));
        return HexFormat.of().withUpperCase().formatHex(c.doFinal(key));
    }
}
