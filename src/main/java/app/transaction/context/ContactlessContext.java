package app.transaction.context;

import java.util.ArrayList;

import ck.BinaryNumber;
import mchip.PreviousTapContext;

/**
 * The state of one contactless transaction; the flow factory creates it and hands it to the APDU
 * session. The previous tap of a two-tap transaction is kept statically, so it carries over to the
 * next contactless context.
 */
public class ContactlessContext extends TerminalContext {

    public static PreviousTapContext previousTap;

    /** The dynamic records returned by the last READ RECORD. */
    public ArrayList<BinaryNumber> lastRecords;
    /** The extra data of the last static record that had some. */
    public ArrayList<BinaryNumber> lastExtras;

    public static void setPreviousTapContext(PreviousTapContext previousTapContext) {
        previousTap = previousTapContext;
    }

    /** Forgets the previous tap, so an aborted transaction is not matched by the next one. */
    public static void clear() {
        previousTap = null;
    }

    @Override
    public app.cvm.ContactMode getContactMode() {
        return app.cvm.ContactMode.CONTACTLESS;
    }
}
