package app.emv.locality;

import com.sylatix.mchipengine.ellatec.exceptions.ModelNotFoundException;

import app.cvm.CvmType;
import app.cvm.RoutingScope;
import app.transaction.context.ContactlessContext;
import ck.BcdUtils;
import ellatec.ShortCharTag;

/**
 * The locality of a contactless transaction: the terminal country code (9F1A) it sent against the
 * card's country code, and whether the terminal selected the alternate AID.
 */
public final class ContactlessLocality extends AbstractTransactionContext {

    public final ContactlessContext context;
    /** Set by each SELECT: true only when the latest one chose the alternate AID. */
    public boolean alternateSelected;

    public ContactlessLocality(ContactlessContext context) {
        super(context);
        this.context = context;
    }

    /** The card asks for no verification of its own on a contactless tap. */
    @Override
    public CvmType getVerificationMethod() {
        return CvmType.NONE;
    }

    @Override
    public RoutingScope getCountryRelation() {
        if (!context.tlvStore.contains(ShortCharTag.class)) {
            return RoutingScope.UNKNOWN;
        }
        try {
            ShortCharTag tag = context.tlvStore.get(ShortCharTag.class);
            long card = BcdUtils.toLong(context.profileHolder.configFlags.cardCountryCode.bytes);
            return tag.value.longValue() == card ? RoutingScope.DOMESTIC : RoutingScope.INTERNATIONAL;
        } catch (ModelNotFoundException e) {
            return RoutingScope.UNKNOWN;
        }
    }
}
