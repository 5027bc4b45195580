package payment;

/** The terminal data a payment is assessed with (merchant, location). */
public interface TerminalInfo {
}
