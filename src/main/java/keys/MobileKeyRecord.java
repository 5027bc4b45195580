package keys;

/**
 * One row of mobile_keys.
 */
public class MobileKeyRecord {
    public String keysetId;

    public String keyType;

    public byte[] value;

    public byte[] checksum;
}
