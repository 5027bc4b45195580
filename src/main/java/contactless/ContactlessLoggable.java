package contactless;

/**
 * The log of one contactless transaction as the payment SDK hands it to its listeners; the engine's
 * log (mchip.ContactlessLog) is the one kind there is, and receivers cast to it.
 */
public interface ContactlessLoggable {
}
