// Stand-in servers' card management (CMS-D) for the contactless payment SDK: pushes a session to the registered payment app and answers its remote management calls (paymentapp/1/0/...) under the app's mobile keys.
package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateCrtKey;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

final class CmsdHandlers {
    static final String PATH = "cmsd/paymentapp/1/0/";
    static final String AID = "A0000000041010";

    static void register(StandInServer s) {
        s.on("POST", PATH + "provision", false, c -> {
            DigitizationHandlers.Mpa m = mpa(s, c);
            JsonObject req = open(m, c);
            if (!m.tokenUniqueReference.equals(req.get("tokenUniqueReference").getAsString())) return refuse(m, "INVALID_TOKEN");
            Map<String, Object> out = answer(s);
            // the card's ICC key (its CRT components) goes under a fresh ICC KEK, which goes under the DEK
            byte[] iccKek = DigitizationHandlers.newKey();
            out.put("cardProfile", cardProfile(m, iccKey(iccKek)));
            out.put("iccKek", HexFormat.of().withUpperCase().formatHex(ecb(m.dataEncryptionKey, iccKek)));
            return seal(m, out);
        });
        s.on("POST", PATH + "replenish", false, c -> {
            DigitizationHandlers.Mpa m = mpa(s, c);
            JsonObject req = open(m, c);
            if (!m.provisioned || !m.tokenUniqueReference.equals(req.get("tokenUniqueReference").getAsString())) return refuse(m, "INVALID_TOKEN");
            Map<String, Object> out = answer(s);
            out.put("transactionCredentials", credentials(m, 10));
            return seal(m, out);
        });
        // the app has no open session for a request: the CMS-D pushes a new one, in which the app sends the request that waited
        s.on("POST", PATH + "requestSession", false, c -> {
            String instanceId = c.need("paymentAppInstanceId");
            for (DigitizationHandlers.Mpa m : s.mpas.values())
                if (m.instanceId.equals(instanceId) && m.provisioned) { m.push = push(s, m, null); return null; }
            throw new Fail(400, "INVALID_PAYMENT_APP_INSTANCE");
        });
        s.on("POST", PATH + "notifyProvisioningResult", false, c -> {
            DigitizationHandlers.Mpa m = mpa(s, c);
            JsonObject req = open(m, c);
            m.provisioned = "SUCCESS".equals(req.get("result").getAsString());
            // the provisioned card's token is active: the payment server tells the app
            if (m.provisioned) m.push = Map.of("phyre.code", "TOKEN_UPDATED",
                    "phyre.data", StandInServer.GSON.toJson(J.o("status", "TOKEN_ACTIVE", "tokenUniqueReference", m.tokenUniqueReference)));
            return seal(m, answer(s));
        });
    }

    /** New transaction credentials of the card, each key under the DEK (AES ECB), in hex; ATCs go on from the last one given. */
    static Object[] credentials(DigitizationHandlers.Mpa m, int count) throws Exception {
        HexFormat hex = HexFormat.of().withUpperCase();
        Cipher dek = Cipher.getInstance("AES/ECB/NoPadding");
        dek.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(m.dataEncryptionKey, "AES"));
        Object[] out = new Object[count];
        for (int i = 0; i < count; i++) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("atc", ++m.atc);
            Map<String, byte[]> clear = new LinkedHashMap<>();
            for (String k : new String[]{"idn", "contactlessMdSessionKey", "contactlessUmdSessionKey", "contactlessUmdSingleUseKey",
                    "dsrpMdSessionKey", "dsrpUmdSessionKey", "dsrpUmdSingleUseKey"}) {
                clear.put(k, DigitizationHandlers.newKey());
                c.put(k, hex.formatHex(dek.doFinal(clear.get(k))));
            }
            m.issued.put(m.atc, clear);
            out[i] = c;
        }
        return out;
    }

    /**
     * A remote management session for the payment app (its pending action and card token), as
     * the CMS-D pushes it: the FCM data the app receives.
     */
    static Map<String, String> push(StandInServer s, DigitizationHandlers.Mpa m, String pendingAction) throws Exception {
        m.sessionCode = new byte[16];
        AuthHandlers.RANDOM.nextBytes(m.sessionCode);
        m.mpaCounter = 0;
        m.cmsCounter = 0;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, Object> session = J.o("version", "1.0", "sessionCode", HexFormat.of().withUpperCase().formatHex(m.sessionCode),
                "expiryTimestamp", f.format(new Date(System.currentTimeMillis() + 3_600_000)), "validForSeconds", 600,
                "pendingAction", pendingAction, "tokenUniqueReference", m.tokenUniqueReference);
        byte[] enc = aes("AES/CBC/NoPadding", Cipher.ENCRYPT_MODE, m.transportKey, new byte[16],
                pad(StandInServer.GSON.toJson(session).getBytes(StandardCharsets.UTF_8)));
        byte[] data = concat(enc, mac(enc, m.macKey));
        String payload = StandInServer.GSON.toJson(J.o("responseHost", s.baseUrl() + "cmsd", "mobileKeysetId", m.keySetId,
                "encryptedData", Base64.getEncoder().encodeToString(data)));
        return Map.of("payload", payload);
    }

    private static DigitizationHandlers.Mpa mpa(StandInServer s, Call c) {
        String keySetId = c.need("mobileKeysetId");
        for (DigitizationHandlers.Mpa m : s.mpas.values()) if (m.keySetId.equals(keySetId) && m.sessionCode != null) return m;
        throw new Fail(401, "SESSION_EXPIRED");
    }

    /** The request's data: MAC under the session MAC key checked, counter raised, decrypted under the session key. */
    private static JsonObject open(DigitizationHandlers.Mpa m, Call c) throws Exception {
        byte[] data = Base64.getMimeDecoder().decode(c.need("encryptedData"));
        int counter = ((data[1] & 0xff) << 8) | (data[2] & 0xff);
        byte[] enc = Arrays.copyOfRange(data, 3, data.length - 8);
        if (!Arrays.equals(mac(enc, sessionKey(m.macKey, m)), Arrays.copyOfRange(data, data.length - 8, data.length)))
            throw new Fail(400, "INVALID_MAC");
        if (counter <= m.mpaCounter) throw new Fail(400, "COUNTER_MISMATCH");
        m.mpaCounter = counter;
        byte[] clear = aes("AES/CTR/NoPadding", Cipher.DECRYPT_MODE, sessionKey(m.transportKey, m), iv(0, counter), enc);
        return JsonParser.parseString(new String(clear, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** An answer's data under the session keys, with the server's next counter in front. */
    private static Map<String, Object> seal(DigitizationHandlers.Mpa m, Map<String, Object> answer) throws Exception {
        int counter = ++m.cmsCounter;
        byte[] enc = aes("AES/CTR/NoPadding", Cipher.ENCRYPT_MODE, sessionKey(m.transportKey, m), iv(1, counter),
                StandInServer.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        byte[] data = concat(concat(new byte[]{0, (byte) (counter >> 8), (byte) counter}, enc), mac(enc, sessionKey(m.macKey, m)));
        return J.o("encryptedData", Base64.getEncoder().encodeToString(data));
    }

    private static Map<String, Object> refuse(DigitizationHandlers.Mpa m, String code) throws Exception {
        return seal(m, J.o("errorCode", code, "errorDescription", code));
    }

    private static Map<String, Object> answer(StandInServer s) {
        return new LinkedHashMap<>(J.o("responseHost", s.baseUrl() + "cmsd", "responseId", UUID.randomUUID().toString()));
    }

    /**
     * The digitised card's M/Chip profile (the first version, which carries the CVR mask): a
     * Mastercard debit card answering contactless and remote payments. Its id is the PAN padded
     * with F, then the token's own digits.
     */
    private static Map<String, Object> cardProfile(DigitizationHandlers.Mpa m, Map<String, Object> iccKey) {
        String pan = m.pan;
        // PPSE: the directory entry of the Mastercard application, priority 1
        String entry = "4F07" + AID + "870101";
        String dir = "61" + hexLen(entry) + entry;
        String bf0c = "BF0C" + hexLen(dir) + dir;
        String a5 = "A5" + hexLen(bf0c) + bf0c;
        String name = "840E" + HexFormat.of().withUpperCase().formatHex("2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII));
        String ppse = "6F" + hexLen(name + a5) + name + a5;
        String label = "500A" + HexFormat.of().withUpperCase().formatHex("MASTERCARD".getBytes(StandardCharsets.US_ASCII));
        String fci = "6F" + hexLen("8407" + AID + "A5" + hexLen(label) + label) + "8407" + AID + "A5" + hexLen(label) + label;
        String track2 = pan + "D" + "3012" + "201" + "0000000000000F";
        String record = "70" + hexLen("57" + hexLen(track2) + track2) + "57" + hexLen(track2) + track2;
        String iad = "0110A00000000000000000000000000000FF";
        Map<String, Object> contactless = J.o("aid", AID, "cdol1RelatedDataLength", "42", "ciacDecline", "000000",
                "ciacDeclineOnPpms", "0000", "cvrMaskAnd", "FFFFFFFFFFFF", "gpoResponse", "770A82021980940408010100",
                "iccPrivateKeyCrtComponents", iccKey, "issuerApplicationData", iad, "paymentFci", fci,
                "pinIvCvc3Track2", "0000", "ppseFci", ppse,
                "records", new Object[]{J.o("recordNumber", "01", "sfi", "0C", "recordValue", record)});
        Map<String, Object> remote = J.o("aip", "1980", "applicationExpiryDate", "301231", "ciacDecline", "000000",
                "cvrMaskAnd", "FFFFFFFFFFFF", "issuerApplicationData", iad, "panSequenceNumber", "00", "track2Equivalent", track2);
        return J.o("digitizedCardId", pan + "FFF" + m.tokenUniqueReference.substring("DWSPMC".length()),
                "mppLiteModule", J.o("cardRiskManagementData", J.o("crmCountryCode", "0100"),
                        "contactlessPaymentData", contactless, "remotePaymentData", remote),
                "businessLogicModule", J.o("cvmResetTimeout", 30, "dualTapResetTimeout", 30));
    }

    /** A new RSA key of the card: its CRT components, each under the ICC KEK (AES ECB, ISO 7816 padding), in hex. */
    private static Map<String, Object> iccKey(byte[] iccKek) throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        RSAPrivateCrtKey k = (RSAPrivateCrtKey) g.generateKeyPair().getPrivate();
        HexFormat hex = HexFormat.of().withUpperCase();
        return J.o("u", hex.formatHex(ecb(iccKek, unsigned(k.getCrtCoefficient()))), "p", hex.formatHex(ecb(iccKek, unsigned(k.getPrimeP()))),
                "q", hex.formatHex(ecb(iccKek, unsigned(k.getPrimeQ()))), "dp", hex.formatHex(ecb(iccKek, unsigned(k.getPrimeExponentP()))),
                "dq", hex.formatHex(ecb(iccKek, unsigned(k.getPrimeExponentQ()))));
    }

    private static byte[] unsigned(BigInteger n) {
        byte[] b = n.toByteArray();
        return b[0] == 0 ? Arrays.copyOfRange(b, 1, b.length) : b;
    }

    private static byte[] ecb(byte[] key, byte[] data) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return c.doFinal(pad(data));
    }

    private static String hexLen(String hex) { return String.format("%02X", hex.length() / 2); }

    private static byte[] sessionKey(byte[] key, DigitizationHandlers.Mpa m) throws Exception {
        Mac h = Mac.getInstance("HmacSHA256");
        h.init(new SecretKeySpec(key, "HmacSHA256"));
        return Arrays.copyOf(h.doFinal(m.sessionCode), 16);
    }

    private static byte[] iv(int direction, int counter) {
        byte[] iv = new byte[16];
        iv[0] = (byte) direction;
        iv[2] = (byte) (counter >> 8);
        iv[3] = (byte) counter;
        return iv;
    }

    /** ISO 7816-4 padding (0x80 then zeros) to whole AES blocks. */
    static byte[] pad(byte[] b) {
        byte[] p = Arrays.copyOf(b, (b.length / 16 + 1) * 16);
        p[b.length] = (byte) 0x80;
        return p;
    }

    /** AES CBC MAC with a zero IV over the padded data: the first 8 bytes of the last block. */
    private static byte[] mac(byte[] data, byte[] key) throws Exception {
        byte[] out = aes("AES/CBC/NoPadding", Cipher.ENCRYPT_MODE, key, new byte[16], pad(data));
        return Arrays.copyOfRange(out, out.length - 16, out.length - 8);
    }

    private static byte[] aes(String mode, int op, byte[] key, byte[] iv, byte[] data) throws Exception {
        Cipher c = Cipher.getInstance(mode);
        c.init(op, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return c.doFinal(data);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
