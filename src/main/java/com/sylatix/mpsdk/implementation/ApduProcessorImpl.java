package com.sylatix.mpsdk.implementation;

import com.sylatix.mchipengine.apduprocessing.Iso7816;
import com.sylatix.mchipengine.apduprocessing.commands.ReadRecordCommandApdu;
import com.sylatix.mchipengine.apduprocessing.commands.SelectCommandApdu;
import com.sylatix.mpsdk.componentinterface.ActiveCardProvider;
import com.sylatix.mpsdk.componentinterface.Card;
import com.sylatix.mpsdk.componentinterface.CardManager;
import com.sylatix.mpsdk.componentinterface.ContactlessPaymentNotSupportedException;
import com.sylatix.mpsdk.componentinterface.PaymentContext;
import com.sylatix.mpsdk.interfaces.ApduListener;
import com.sylatix.mpsdk.interfaces.ApduProcessor;
import com.sylatix.mpsdk.utils.bytes.ByteArray;
import com.sylatix.mpsdk.utils.log.LogUtils;

/**
 * This implementation of the APDU processor receives the APDU from the card reader, forwards it to the selected
 * {@link Card} and optionally notifies the {@link ApduListener} for modifying the response APDUs.
 */
public final class ApduProcessorImpl implements ApduProcessor {

    public final LogUtils logger = android.support.v4.media.c_2.d(ApduProcessorImpl.class, "SDK | ");

    public final ActiveCardProvider activeCardProvider;
    public final CardManager cardManager;
    public final ApduListener apduListener;
    /**
     * Set on the first APDU of a contactless session and cleared in processOnDeactivated; null
     * means the next APDU starts a new transaction.
     */
    public TransactionCardSession activeCard = null;

    public ApduProcessorImpl(final ActiveCardProvider cardProvider, final ApduListener apduListener,
                             final CardManagerImpl cardManager) {
        this.activeCardProvider = cardProvider;
        this.apduListener = apduListener;
        this.cardManager = cardManager;
    }

    /**
     * Classifies by the INS byte alone; the class byte and parameters are not checked. An array no
     * longer than INS_OFFSET throws ArrayIndexOutOfBoundsException.
     */
    public final ApduCommandType determineApduCommandType(final byte[] apdu) {

        logger.beginLog("determineApduCommandType");
        logger.debugLog(android.support.v4.media.b_2.d(apdu, new StringBuilder("apdu= ")));

        byte instruction = apdu[Iso7816.INS_OFFSET];

        switch (instruction) {

            case (byte) 0xA4:
                logger.debugLog("SELECT");
                logger.endLog("determineApduCommandType");
                return ApduCommandType.SELECT;

            case (byte) 0xB2:
                logger.debugLog("READ_RECORD");
                logger.endLog("determineApduCommandType");
                return ApduCommandType.READ_RECORD;

            case (byte) 0xCA:
                logger.debugLog("GET_DATA");
                logger.endLog("determineApduCommandType");
                return ApduCommandType.GET_DATA;

            default:
                logger.debugLog("UNKNOWN");
                logger.endLog("determineApduCommandType");
                return ApduCommandType.UNKNOWN;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final byte[] processApdu(final byte[] cApdu) {

        logger.beginLog("processApdu");
        logger.debugLog(android.support.v4.media.b_2.d(cApdu, new StringBuilder("cApdu= ")));

        long start = System.currentTimeMillis();

        // If this is the first APDU, we must first perform some initializations.
        if (this.activeCard == null) {

            // While no active card is found, this block runs again on every APDU, so
            // onTransactionStarted can fire several times in one session.
            if (apduListener != null) {
                apduListener.onTransactionStarted();
            }
            // check/get the active card
            this.activeCard = (TransactionCardSession) activeCardProvider.getActiveCard(PaymentContext.CONTACTLESS, this.cardManager);

            // Clear the transaction cache of the active card and cache the credentials for this transaction.
            if (this.activeCard != null) {
                // Clearing first drops anything cached for an earlier transaction before this
                // one's credentials are loaded.
                this.activeCard.clearTransactionCache();
                this.activeCard.cacheCredentialsForTransaction();

            }
        }

        if (this.activeCard == null) {
            // If still no card, just return status word 6985
            return ByteArray.of('\u6985').getBytes();
        }

        byte[] response;

        try {
            // Process the command
            response = this.activeCard.processApdu(cApdu);

        } catch (ContactlessPaymentNotSupportedException ex) {
            // A card that refuses contactless answers like no card. activeCard stays set, so later
            // APDUs in the session reach the same card again.
            return ByteArray.of('\u6985').getBytes();
        }

        logger.beginLog("notifyApduListener");
        logger.debugLog(android.support.v4.media.b_2.d(cApdu, new StringBuilder("apdu= ")));
        logger.debugLog(android.support.v4.media.b_2.d(response, new StringBuilder("responseApdu= ")));

        byte[] modifiedResponseApdu = response;

        // If an APDU Listener is registered, the response can be modified before sending to the reader.
        if (apduListener != null) {

            try {
                // Only SELECT and READ_RECORD responses reach the listener; GET_DATA and UNKNOWN
                // pass through unchanged. A listener that throws, or a command that fails to
                // parse, leaves the card's response in place.
                switch (determineApduCommandType(cApdu)) {
                    case SELECT:

                        SelectCommandApdu selectCommandApdu = new SelectCommandApdu(cApdu);
                        modifiedResponseApdu = apduListener.onSelectApdu(response,
                                selectCommandApdu.getFileName().bytes);
                        break;

                    case READ_RECORD:

                        ReadRecordCommandApdu readRecordCommandApdu = new ReadRecordCommandApdu(cApdu);
                        modifiedResponseApdu = apduListener.onReadRecord(readRecordCommandApdu.getSfiNumber(),
                                readRecordCommandApdu.getRecordNumber(), response);
                        break;
                }
            } catch (Exception ex) {
                // If any exception is generated while notifying the listener, just ignore it.
                // Send the original Response.
            }
        }
        logger.debugLog(android.support.v4.media.b_2.d(modifiedResponseApdu, new StringBuilder("modifiedResponseApdu= ")));
        logger.endLog("notifyApduListener");

        long end = System.currentTimeMillis();
        logger.debugLog("APDU Processed in: %s ms", (end - start));

        logger.endLog("processApdu");
        return modifiedResponseApdu;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void processOnDeactivated() {
        logger.beginLog("processOnDeactivated");

        // NFC link deactivated. clean the active card references
        if (this.activeCard != null) {
            this.activeCard.clearTransactionCache();
        }
        // Reset even when there was no card, so the next APDU repeats the card lookup and
        // credential caching.
        this.activeCard = null;

        logger.endLog("processOnDeactivated");
    }
}
