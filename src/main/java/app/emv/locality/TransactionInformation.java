package app.emv.locality;

import app.cvm.AuthMode;
import app.cvm.CvmType;
import app.cvm.RoutingScope;
import app.cvm.TransactionKind;
import app.cvm.TriState;
import app.cvm.ValueTier;
import ck.BinaryNumber;
import payment.PaymentCardKey;

/**
 * What the terminal told the card about a contactless transaction: amounts (BCD), currency, and
 * the kind of transaction as the engine classified it.
 */
public final class TransactionInformation implements PaymentCardKey {
    public BinaryNumber authorizedAmount;
    public BinaryNumber otherAmount;
    public byte[] currencyCode;
    public ValueTier transactionRange;
    public TransactionKind transactionType;
    public CvmType poiUserAction;
    public AuthMode purpose;
    public RoutingScope conditionsOfUse;
    public TriState cdCvmRequested;
    public TriState alternateAidUsed;
}
