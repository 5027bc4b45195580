package api;

/** What the M/Chip engine gives back for a QR code payment. */
public interface QrcResult {
}
