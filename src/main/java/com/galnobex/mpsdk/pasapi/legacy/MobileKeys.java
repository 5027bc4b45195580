/*
 * Holds the three mobile keys received at registration as strings, each exposed through a getter.
 */
package com.galnobex.mpsdk.pasapi.legacy;

public final class MobileKeys {
    private String dataEncryptionKey;
    private String macKey;
    private String transportKey;

    public String getDataEncryptionKey() {
        return this.dataEncryptionKey;
    }

    public String getMacKey() {
        return this.macKey;
    }

    public String getTransportKey() {
        return this.transportKey;
    }

    @Override
    public String toString() {
        // The output includes all three key values as they are.
        StringBuilder sbA = new StringBuilder("MobileKeys{transportKey='");
        sbA.append(this.transportKey);
        sbA.append("', macKey='");
        sbA.append(this.macKey);
        sbA.append("', dataEncryptionKey='");
        return sbA.append(this.dataEncryptionKey).append("'}").toString();
    }
}
