package app.transaction.context;

/**
 * The state of one contactless transaction; the flow factory creates it and hands it to the APDU
 * session. Its members come with the transaction engine's users.
 */
public class ContactlessContext {
}
