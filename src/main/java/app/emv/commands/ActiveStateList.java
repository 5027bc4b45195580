package app.emv.commands;

import dsrp.transaction.ApduSession;

import java.util.ArrayList;

/**
 * Session states in which the read record handler is active
 */
public final class ActiveStateList extends ArrayList<ApduSession.SessionState> {
    /**
     * Read record is accepted only in these states; a PPSE select leaves the session NOT_SELECTED.
     */
    public ActiveStateList() {
        add(ApduSession.SessionState.SELECTED);
        add(ApduSession.SessionState.INITIATED);
    }
}
