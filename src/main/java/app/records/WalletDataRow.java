package app.records;

/**
 * One row of wallet_data_container.
 */
public class WalletDataRow {
    public String cardId;

    public String walletDataVersion;

    public byte[] walletData;

    public byte[] checksum;
}
