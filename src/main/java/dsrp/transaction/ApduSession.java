package dsrp.transaction;

import com.sylatix.mchipengine.apduprocessing.ResponseApdu;
import com.sylatix.mchipengine.apduprocessing.b_2;
import com.sylatix.mchipengine.ellatec.exceptions.NullInputException;
import com.sylatix.mchipengine.exceptionmanagement.MChipContactlessTransactionIncidentException;
import com.sylatix.mchipengine.exceptionmanagement.MChipEngineException;

import app.database.cache.ComponentHolder;
import app.emv.commands.CommandHandler;
import app.transaction.context.ContactlessContext;
import app.transaction.context.TerminalContext;
import dsrp.checks.PreconditionChecks;
import errors.FailureReason;
import responses.CommandResult;

/**
 * The contactless APDU exchange of one transaction, over its context. The command handlers move
 * it between states: a payment AID select makes it SELECTED, any other select NOT_SELECTED.
 */
public class ApduSession extends TransactionFlow {

    /** Where the exchange stands; read record is accepted only when SELECTED or INITIATED. */
    public enum SessionState {
        NOT_SELECTED,
        SELECTED,
        INITIATED,
        COMPLETED
    }

    public final ContactlessContext context;
    private SessionState state = SessionState.NOT_SELECTED;

    public ApduSession(ContactlessContext context) {
        this.context = context;
    }

    public SessionState getState() {
        return state;
    }

    public void setState(SessionState state) {
        this.state = state;
    }

    @Override
    public TerminalContext getContext() {
        return context;
    }

    /**
     * Met when no start rule fails; checked as the first command arrives (the available credentials
     * are taken for the transaction then). The engine goes on either way: each command checks its
     * state, and GENERATE AC finds no credentials when none were available.
     */
    @Override
    public boolean checkPreConditions() throws MChipEngineException {
        return PreconditionChecks.check(context.preconditions.startConditions, context).isEmpty();
    }

    /**
     * Answers one command APDU with the handler registered for its instruction byte; failures are
     * thrown for the engine to turn into an error status word.
     */
    public byte[] exchangeApdu(byte[] apdu) throws MChipEngineException {
        if (apdu == null || apdu.length < 4) {
            throw new MChipContactlessTransactionIncidentException(FailureReason.WRONG_COMMAND_LENGTH);
        }
        Class<?> handlerClass = b_2.get(apdu[1]);
        if (handlerClass == null) {
            throw new MChipContactlessTransactionIncidentException(FailureReason.INSTRUCTION_CODE_NOT_SUPPORTED);
        }
        CommandHandler handler;
        try {
            handler = (CommandHandler) handlerClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new MChipContactlessTransactionIncidentException(FailureReason.PROCESSING_ERROR);
        }
        ResponseApdu response = handler.process(apdu, new ComponentHolder(context, this));
        try {
            if (response instanceof CommandResult) {
                ((CommandResult) response).finish();
            }
        } catch (NullInputException e) {
            throw new MChipContactlessTransactionIncidentException(FailureReason.PROCESSING_ERROR);
        }
        return response.data.bytes;
    }

    @Override
    public void reset() {
        state = SessionState.NOT_SELECTED;
    }
}
