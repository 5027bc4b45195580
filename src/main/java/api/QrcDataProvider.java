package api;

/** The data of a QR code payment as the M/Chip engine reads it; each value may be null. */
public interface QrcDataProvider {
    byte[] getAmount();

    byte[] getCurrencyCode();

    byte[] getCountryCode();

    byte[] getTransactionDate();

    Long getEpochTime();
}
