package app.emv.kind;

import com.sylatix.mchipengine.ellatec.exceptions.ModelNotFoundException;

import app.cvm.TransactionKind;
import app.transaction.context.TerminalContext;
import ellatec.MerchantCategoryCode;
import ellatec.TransactionType2;

/**
 * Works out the kind of a transaction from the terminal's transaction type (9C); a purchase at a
 * transit merchant (merchant category code 4111, 4112, 4131 or 4784) is a transit transaction.
 */
public final class TransactionKindResolver {

    public final TerminalContext context;

    public TransactionKindResolver(TerminalContext context) {
        this.context = context;
    }

    /** A transaction without transaction type throws ModelNotFoundException. */
    public TransactionKind resolve() throws ModelNotFoundException {
        Byte type = context.tlvStore.get(TransactionType2.class).value;
        if (type == null) {
            return TransactionKind.UNKNOWN;
        }
        switch (type) {
            case 0x00:
                return isTransitMerchant() ? TransactionKind.TRANSIT : TransactionKind.PURCHASE;
            case 0x01:
                return TransactionKind.CASH;
            case 0x09:
                return TransactionKind.PURCHASE_WITH_CASHBACK;
            case 0x20:
                return TransactionKind.REFUND;
            default:
                return TransactionKind.UNKNOWN;
        }
    }

    private boolean isTransitMerchant() throws ModelNotFoundException {
        if (!context.tlvStore.contains(MerchantCategoryCode.class)) {
            return false;
        }
        Short mcc = context.tlvStore.get(MerchantCategoryCode.class).value;
        return mcc != null && (mcc == 0x4111 || mcc == 0x4112 || mcc == 0x4131 || mcc == 0x4784);
    }
}
