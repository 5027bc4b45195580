/*
 * Copies bundles value by value and hashes strings to SHA-1 hex; each method still returns a
 * usable result when its work fails.
 */
package util;

import android.os.Bundle;

import java.security.MessageDigest;

import applog.AppLogger;
import app.moengage.core.DatabaseColumnLogSupplier;

public final class BundleUtils
{
    public static Bundle copyBundle(Bundle source)
    {
        Bundle destination = new Bundle();

        try
        {
            for(String key : source.keySet())
            {
                Object value = source.get(key);

                // Only Integer, Boolean, String, Byte, Character, Double, Float, Long and Short
                // values are copied; arrays, Parcelables, nested bundles and null values match no
                // branch and are left out.
                if( value instanceof Integer ) destination.putInt(key, ((Integer) value));
                else if( value instanceof Boolean ) destination.putBoolean(key, ((Boolean) value));
                else if( value instanceof String ) destination.putString(key, ((String) value));
                else if( value instanceof Byte ) destination.putByte(key, ((Byte) value));
                else if( value instanceof Character ) destination.putChar(key, ((Character) value));
                else if( value instanceof Double ) destination.putDouble(key, ((Double) value));
                else if( value instanceof Float ) destination.putFloat(key, ((Float) value));
                else if( value instanceof Long ) destination.putLong(key, ((Long) value));
                else if( value instanceof Short ) destination.putShort(key, ((Short) value));
            }
        }
        catch(Exception e)
        {
            // Ignore
        }

        // Any exception, such as one from a null source, ends the loop and returns the entries
        // copied so far, which may be none.
        return destination;
    }

    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String sha1Hex(String source)
    {
        try
        {
            MessageDigest md = MessageDigest.getInstance("SHA-1");

            md.update(source.getBytes());

            byte[] digest = md.digest();
            char[] hex = new char[digest.length * 2];

            for(int i = 0;i < digest.length;i++)
            {
                // Masking maps a negative byte into 0..255: -89 (0xA7) becomes 167, whose high
                // nibble 10 gives 'A' and low nibble 7 gives '7'. A 20-byte digest yields 40
                // characters.
                int v = digest[i] & 0xFF;
                hex[i * 2] = HEX_DIGITS[v >>> 4];
                hex[i * 2 + 1] = HEX_DIGITS[v & 0x0F];
            }

            return new String(hex);
        }
        catch(Exception e)
        {
            AppLogger.Printer.log(1, e, new DatabaseColumnLogSupplier(3));
            // On failure the input comes back unhashed, after the exception is logged.
            return source;
        }
    }
}
