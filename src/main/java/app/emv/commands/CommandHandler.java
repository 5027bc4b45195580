package app.emv.commands;

import com.sylatix.mchipengine.MChipLogger;
import com.sylatix.mchipengine.apduprocessing.CommandApdu;
import com.sylatix.mchipengine.apduprocessing.ResponseApdu;
import com.sylatix.mchipengine.exceptionmanagement.MChipContactlessTransactionIncidentException;
import com.sylatix.mchipengine.exceptionmanagement.MChipEngineException;

import java.util.ArrayList;

import app.database.cache.ComponentHolder;
import app.screen.LoggerProvider;
import dsrp.transaction.ApduSession;
import errors.FailureReason;

/**
 * One contactless command (SELECT, READ RECORD ...): which class byte, P1, P2 and Lc values it
 * accepts and in which session states, how its APDU is parsed and how it is answered.
 */
public abstract class CommandHandler {

    protected final MChipLogger logger = LoggerProvider.getLogger();

    /** The class byte (CLA) the command must carry. */
    protected byte classByte;
    /** Accepted P1 values; null accepts any. */
    protected ArrayList<Byte> p1Values;
    /** Accepted P2 values; null accepts any. */
    protected ArrayList<Byte> p2Values;
    protected byte p2;
    /** Accepted Lc values of a command with data; null accepts any. */
    protected ArrayList<Byte> extraValues;
    /** Whether the command carries data (an Lc byte). */
    protected boolean hasRecord = true;
    /** Session states the command is accepted in; null accepts any. */
    protected ArrayList<ApduSession.SessionState> activeStates;

    /** The transaction context (guard) and APDU session (state) of the command being answered. */
    protected ComponentHolder holder;
    protected CommandApdu command;

    protected final void setIns(byte classByte) {
        this.classByte = classByte;
    }

    protected final void setP2(byte p2) {
        this.p2 = p2;
    }

    /** A handler that set a single P2 value accepts only that one. */
    protected final void finishInit() {
        if (p2Values == null) {
            p2Values = new ArrayList<>();
            p2Values.add(p2);
        }
    }

    public abstract CommandApdu parseCommand(byte[] bytes) throws MChipContactlessTransactionIncidentException;

    public abstract ResponseApdu processCommand() throws MChipEngineException;

    /** Parses and checks the command against what this handler accepts, then answers it. */
    public final ResponseApdu process(byte[] apdu, ComponentHolder holder) throws MChipEngineException {
        CommandApdu parsed = parseCommand(apdu);
        if (parsed.getCla() != classByte) {
            throw new MChipContactlessTransactionIncidentException(FailureReason.CLASS_NOT_SUPPORTED);
        }
        if ((p1Values != null && !p1Values.contains(parsed.getP1()))
                || (p2Values != null && !p2Values.contains(parsed.getP2()))) {
            throw new MChipContactlessTransactionIncidentException(FailureReason.WRONG_P1P2_PARAMETERS);
        }
        if (hasRecord && extraValues != null && !extraValues.contains(parsed.getLc())) {
            throw new MChipContactlessTransactionIncidentException(FailureReason.WRONG_COMMAND_LENGTH);
        }
        ApduSession session = (ApduSession) holder.getState();
        if (activeStates != null && !activeStates.contains(session.getState())) {
            throw new MChipContactlessTransactionIncidentException(FailureReason.CONDITIONS_OF_USE_NOT_SATISFIED);
        }
        this.holder = holder;
        this.command = parsed;
        return processCommand();
    }
}
