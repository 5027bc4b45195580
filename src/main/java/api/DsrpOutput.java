package api;

/** What the M/Chip engine gives back for a remote (DSRP) payment. */
public interface DsrpOutput {
}
