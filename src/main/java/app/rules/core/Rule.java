package app.rules.core;

import com.sylatix.mchipengine.MChipLogger;
import com.sylatix.mchipengine.exceptionmanagement.MChipEngineException;

import java.util.ArrayList;

import app.screen.LoggerProvider;
import app.transaction.context.TerminalContext;

/**
 * One condition a transaction must meet; evaluate answers the reasons (AuthFailureReason) it
 * fails for, an empty list when it is met.
 */
public abstract class Rule {

    protected final MChipLogger logger = LoggerProvider.getLogger();

    public abstract ArrayList evaluate(TerminalContext context) throws MChipEngineException;
}
