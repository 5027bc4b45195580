package app.emv.locality;

import app.cvm.ContactlessFlow;
import ck.BinaryNumber;
import payment.TerminalInfo;

/** What the card learnt about the terminal: merchant name and location, and the flow it used. */
public final class TerminalInformation implements TerminalInfo {
    public BinaryNumber amountCode;
    public ContactlessFlow terminalTechnology;
}
