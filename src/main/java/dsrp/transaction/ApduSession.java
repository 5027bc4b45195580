package dsrp.transaction;

import app.transaction.context.ContactlessContext;

/**
 * The contactless APDU exchange of one transaction, over its context. Its members come with the
 * transaction engine's users.
 */
public class ApduSession {
    public final ContactlessContext context;

    public ApduSession(ContactlessContext context) {
        this.context = context;
    }
}
