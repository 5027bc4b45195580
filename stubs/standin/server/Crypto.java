// Stand-in servers' key pair: serves an X.509 certificate (GET pk-certificate) and decrypts what the app encrypts with it.
package standin.server;

import javax.crypto.Cipher;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HexFormat;
import java.util.TimeZone;

final class Crypto {
    final KeyPair keys;
    /** Self-signed DER certificate around the public key. */
    final byte[] certificate;

    Crypto() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            keys = g.generateKeyPair();
            byte[] sha256Rsa = der(0x30, der(0x06, HexFormat.of().parseHex("2a864886f70d01010b")), new byte[]{5, 0});
            byte[] name = der(0x30, der(0x31, der(0x30, der(0x06, new byte[]{0x55, 4, 3}), der(0x0c, "stand-in".getBytes(StandardCharsets.UTF_8)))));
            SimpleDateFormat utc = new SimpleDateFormat("yyMMddHHmmss'Z'");
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            long now = System.currentTimeMillis();
            byte[] validity = der(0x30, der(0x17, utc.format(new Date(now - 86_400_000L)).getBytes()), der(0x17, utc.format(new Date(now + 3_650L * 86_400_000L)).getBytes()));
            byte[] tbs = der(0x30, der(0x02, new byte[]{1}), sha256Rsa, name, validity, name, keys.getPublic().getEncoded());
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initSign(keys.getPrivate());
            s.update(tbs);
            byte[] sig = s.sign();
            byte[] bits = new byte[sig.length + 1];
            System.arraycopy(sig, 0, bits, 1, sig.length);
            certificate = der(0x30, tbs, sha256Rsa, der(0x03, bits));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * What the app sent before encryption: RSA/PKCS#1 ciphertext in hex or Base64 is decrypted;
     * anything else (a value typed by hand into curl) is taken as it stands.
     */
    String reveal(String sent) {
        if (sent == null) return null;
        try {
            byte[] data = sent.matches("([0-9A-Fa-f]{2})+") ? HexFormat.of().parseHex(sent) : Base64.getDecoder().decode(sent.replaceAll("\\s", ""));
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(c.doFinal(data), StandardCharsets.ISO_8859_1);
        } catch (Exception notEncrypted) {
            return sent;
        }
    }

    private static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] p : parts) body.writeBytes(p);
        int n = body.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        if (n < 128) out.write(n);
        else if (n < 256) { out.write(0x81); out.write(n); }
        else { out.write(0x82); out.write(n >> 8); out.write(n); }
        out.writeBytes(body.toByteArray());
        return out.toByteArray();
    }
}
