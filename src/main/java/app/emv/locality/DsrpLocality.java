package app.emv.locality;

import app.cvm.CvmType;
import app.cvm.RoutingScope;
import app.transaction.context.DsrpContext;
import ck.BcdUtils;

/**
 * The locality of a DSRP (remote) transaction: the merchant country code of the wallet's input
 * against the card's country code.
 */
public final class DsrpLocality extends AbstractTransactionContext {

    public final DsrpContext context;

    public DsrpLocality(DsrpContext context) {
        super(context);
        this.context = context;
    }

    /** A remote payment has no terminal asking for a verification method. */
    @Override
    public CvmType getVerificationMethod() {
        return CvmType.NONE;
    }

    @Override
    public RoutingScope getCountryRelation() {
        byte[] countryCode = context.input == null ? null : context.input.getCountryCode();
        if (countryCode == null || countryCode.length == 0) {
            return RoutingScope.UNKNOWN;
        }
        long card = BcdUtils.toLong(context.profileHolder.signingData.cardCountryCode.bytes);
        return BcdUtils.toLong(countryCode) == card ? RoutingScope.DOMESTIC : RoutingScope.INTERNATIONAL;
    }
}
