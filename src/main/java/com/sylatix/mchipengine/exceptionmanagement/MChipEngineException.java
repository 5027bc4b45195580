/*
 * Base checked exception of the engine. Each instance is tagged with either a FailureReason or a
 * TransactionErrorKind, depending on which constructor built it. getCategory turns either tag into
 * a TransactionErrorKind: a stored category wins, and otherwise the failure reason goes through a
 * fixed mapping. checkProfile and checkDeclined do nothing here. Subclasses such as
 * MChipProfileException and MChipQrcTransactionException override them to rethrow as wallet
 * exceptions, so a caller can call both on any engine exception and only the matching subclass
 * throws.
 */
package com.sylatix.mchipengine.exceptionmanagement;

import com.sylatix.mchipengine.walletinterface.walletexceptions.InvalidProfileException;
import com.sylatix.mchipengine.walletinterface.walletexceptions.TransactionDeclinedException;

import app.cvm.TransactionErrorKind;

import errors.FailureReason;

public class MChipEngineException extends Exception {

    /**
     * Set only by the FailureReason constructors and left null by the TransactionErrorKind ones.
     * getCategory reads it only when category is null.
     */
    public FailureReason errorCode;

    /**
     * Creates new MChipEngineException from a FailureReason.
     *
     * @param errorCode FailureReason object
     */
    public MChipEngineException(final FailureReason errorCode) {
        // The message is the reason's own toString, so getMessage echoes the reason. A null
        // errorCode throws NullPointerException here, before the field is assigned.
        super(errorCode.toString());
        this.errorCode = errorCode;
    }

    /**
     * Set only by the TransactionErrorKind constructors. When it is non-null it overrides the
     * FailureReason mapping in getCategory.
     */
    public TransactionErrorKind category;

    /**
     * Creates new MChipEngineException from a FailureReason and a message.
     *
     * @param errorCode FailureReason object
     * @param errorMsg  String object
     */
    public MChipEngineException(final FailureReason errorCode, final String errorMsg) {
        // The caller's text replaces the reason's name as the message. errorCode is not
        // dereferenced here, but a null one would make getCategory's switch throw
        // NullPointerException, because category is also null on this path.
        super(errorMsg);
        this.errorCode = errorCode;
    }

    /**
     * Creates new MChipEngineException from a TransactionErrorKind.
     *
     * @param category TransactionErrorKind object
     */
    public MChipEngineException(final TransactionErrorKind category) {
        // category.toString() rejects null, so this path always leaves a non-null category, and
        // getCategory returns it without touching the null errorCode.
        super(category.toString());
        this.category = category;
    }

    /**
     * Creates new MChipEngineException from a TransactionErrorKind and a message.
     *
     * @param category TransactionErrorKind object
     * @param errorMsg  String object
     */
    public MChipEngineException(final TransactionErrorKind category, final String errorMsg) {
        // category is stored as given. It must be non-null, because with both tags null
        // getCategory falls into the switch on a null errorCode and throws NullPointerException.
        super(errorMsg);
        this.category = category;
    }

    /**
     * Returns the TransactionErrorKind, derived from the FailureReason when no category was set.
     *
     * @return TransactionErrorKind object
     */
    public final TransactionErrorKind getCategory() {
        // An explicit category takes precedence. For example, MChipQrcTransactionException built
        // from a TransactionErrorKind returns that kind even though its errorCode is null.
        if (category != null) {
            return category;
        }
        // In general, missing or malformed profile and card data map to CARD_ERROR, and
        // command-format, terminal-data and timeout problems map to TERMINAL_ERROR. For example,
        // an exception built from ERROR_MISSING_PAN has a null category, reaches this switch and
        // yields CARD_ERROR.
        switch (errorCode) {
            // From here through ERROR_PROFILE_DOES_NOT_SUPPORT_DSRP_TRANSACTIONS, every
            // profile-content case maps to CARD_ERROR.
            case NO_VALID_CREDENTIALS:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_PROFILE_HAS_INVALID_FCI_DATA:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_PROFILE_DOES_NOT_SUPPORT_CONTACTLESS_TRANSACTIONS:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_MISSING_PROFILE_CAPABILITIES:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_MISSING_CONTACTLESS_PROFILE_DATA:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_MISSING_PRIMARY_AID_DATA_IN_PROFILE:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_MISSING_ALTERNATE_AID_DATA_IN_PROFILE:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_MISSING_RECORD_DATA:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_MISSING_AID_IN_PROFILE:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_MISSING_CVR_MASK_IN_PROFILE:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_MISSING_GPO_RESPONSE_IN_PROFILE:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_MISSING_PAYMENT_FCI_IN_PROFILE:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_MISSING_CURRENCY_CODE_IN_PROFILE:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_MISSING_TRACK_CONSTRUCTION_DATA:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_BADLY_FORMED_TRACK_CONSTRUCTION_DATA:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_MISSING_ICC_PRIVATE_KEY:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_MISSING_ISSUER_APPLICATION_DATA:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_PROFILE_DOES_NOT_SUPPORT_DSRP_TRANSACTIONS:
                return TransactionErrorKind.CARD_ERROR;
            // A null profile counts as a terminal error, while ERROR_EMPTY_CARD_PROFILE_PROVIDED
            // just below counts as a card error.
            case ERROR_NULL_PROFILE_SUPPLIED:
                return TransactionErrorKind.TERMINAL_ERROR;
            case ERROR_EMPTY_CARD_PROFILE_PROVIDED:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_MISSING_PPSE_FCI:
                return TransactionErrorKind.CARD_ERROR;
            case TERMINAL_INACTIVITY_TIMEOUT:
                return TransactionErrorKind.TERMINAL_ERROR;
            // A busy transaction manager is reported as CARD_ERROR. MchipEngineBusyException built
            // from this reason would therefore report CARD_ERROR.
            case TRANSACTION_MANAGER_IS_BUSY:
                return TransactionErrorKind.CARD_ERROR;
            // From WRONG_COMMAND_LENGTH through CONDITIONS_OF_USE_NOT_SATISFIED, each
            // command-format or file-access case maps to TERMINAL_ERROR.
            case WRONG_COMMAND_LENGTH:
                return TransactionErrorKind.TERMINAL_ERROR;
            case ERROR_INVALID_APDU_CASE:
                return TransactionErrorKind.TERMINAL_ERROR;
            case INSTRUCTION_CODE_NOT_SUPPORTED:
                return TransactionErrorKind.TERMINAL_ERROR;
            case CLASS_NOT_SUPPORTED:
                return TransactionErrorKind.TERMINAL_ERROR;
            case WRONG_P1P2_PARAMETERS:
                return TransactionErrorKind.TERMINAL_ERROR;
            case INVALID_LC_BYTE:
                return TransactionErrorKind.TERMINAL_ERROR;
            case INVALID_LE_BYTE:
                return TransactionErrorKind.TERMINAL_ERROR;
            case INVALID_APDU_CASE:
                return TransactionErrorKind.TERMINAL_ERROR;
            case FILE_NOT_FOUND:
                return TransactionErrorKind.TERMINAL_ERROR;
            case CONDITIONS_OF_USE_NOT_SATISFIED:
                return TransactionErrorKind.TERMINAL_ERROR;
            case ERROR_MISSING_PAN_SEQUENCE_NUMBER:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_MISSING_DECLINE_CONDITIONS:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_MISSING_CARD_COUNTRY_CODE:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_MISSING_PAYMENT_ACCOUNT_REFERENCE:
                return TransactionErrorKind.CARD_ERROR;
            // From here through ATTEMPT_TO_SET_INVALID_CRYPTOGRAM_TYPE_IN_CVR, every length,
            // missing-terminal-data and record case maps to TERMINAL_ERROR.
            case ERROR_INPUT_TAG_IS_WRONG_LENGTH:
                return TransactionErrorKind.TERMINAL_ERROR;
            case ERROR_OUTPUT_DATA_IS_WRONG_LENGTH:
                return TransactionErrorKind.TERMINAL_ERROR;
            case MISSING_TERMINAL_DATA_ELEMENT:
                return TransactionErrorKind.TERMINAL_ERROR;
            case TRANSACTION_NOT_ALLOWED_ON_OFFLINE_TERMINAL:
                return TransactionErrorKind.TERMINAL_ERROR;
            case MISSING_TRANSACTION_OUTPUT_DATA:
                return TransactionErrorKind.TERMINAL_ERROR;
            case MISSING_TRANSACTION_DATA_MANAGER:
                return TransactionErrorKind.TERMINAL_ERROR;
            case INVALID_RECORD_NO:
                return TransactionErrorKind.TERMINAL_ERROR;
            case RECORD_NOT_FOUND:
                return TransactionErrorKind.TERMINAL_ERROR;
            case ATTEMPT_TO_SET_INVALID_CRYPTOGRAM_TYPE_IN_CVR:
                return TransactionErrorKind.TERMINAL_ERROR;
            // From here through ERROR_MISSING_CARD_COUNTRY_CODE_PAN, every missing or short
            // card-data case maps to CARD_ERROR.
            case ERROR_MISSING_CDOL1_RELATED_LENGTH:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_ISSUER_APPLICATION_DATA_TOO_SHORT:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_MISSING_DRSP_PROFILE_DATA:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_MISSING_CDOL1_DATA:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_MISSING_UDOL_DATA:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_MISSING_PIN_IV_CVC3_TRACK2:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_MISSING_PAN:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_MISSING_EXPIRATION_DATE:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_MISSING_TRACK2_EQUIVALENT_DATA:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_MISSING_CARD_COUNTRY_CODE_PAN:
                return TransactionErrorKind.CARD_ERROR;
            case TRANSIT_IS_NOT_SUPPORTED:
                return TransactionErrorKind.TERMINAL_ERROR;
            case ERROR_MISSING_AIP:
                return TransactionErrorKind.CARD_ERROR;
            case COMMAND_INCOMPATIBLE:
                return TransactionErrorKind.TERMINAL_ERROR;
            case TERMINAL_REQUESTED_DECLINE:
                return TransactionErrorKind.TERMINAL_ERROR;
            // This is the only case that yields WALLET_CANCEL_REQUEST, so a stop requested by the
            // wallet stays distinct from card and terminal errors.
            case TRANSACTION_STOPPED_BY_WALLET:
                return TransactionErrorKind.WALLET_CANCEL_REQUEST;
            case ERROR_NULL_DATA_SUPPLIED:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_NULL_COMMON_DATA_SUPPLIED:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_NULL_ALTERNATE_AID_SUPPLIED:
                return TransactionErrorKind.CARD_ERROR;
            case ERROR_PROFILE_HAS_INVALID_GPO_DATA:
                return TransactionErrorKind.CARD_ERROR;
            // Any reason not listed falls back to CARD_ERROR, so the explicit CARD_ERROR cases
            // give the same result as omitting them.
            default:
                return TransactionErrorKind.CARD_ERROR;
        }
    }

    /**
     * @throws InvalidProfileException InvalidProfileException object
     */
    public void checkProfile() throws InvalidProfileException {
    }

    /**
     * @throws TransactionDeclinedException TransactionDeclinedException object
     */
    public void checkDeclined() throws TransactionDeclinedException {
    }
}
