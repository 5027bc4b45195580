package keyrollover;

import com.sylatix.mpsdk.implementation.CardManagerImpl;
import com.sylatix.mpsdk.interfaces.KeyRolloverEventListener;

/**
 * While a key rollover runs, the card manager refuses interactions and the wallet is told that
 * transactions are suspended; afterwards both are resumed.
 */
public final class KeyRolloverHandler implements KeyRolloverEventListener {

    private final KeyRolloverEventListener mListener;
    private final CardManagerImpl mCardManager;

    public KeyRolloverHandler(KeyRolloverEventListener listener, CardManagerImpl cardManager) {
        mListener = listener;
        mCardManager = cardManager;
    }

    @Override
    public void onTransactionsSuspended() {
        mCardManager.suspendInteractions();
        mListener.onTransactionsSuspended();
    }

    @Override
    public void onTransactionsResumed() {
        mCardManager.resumeInteractions();
        mListener.onTransactionsResumed();
    }
}
