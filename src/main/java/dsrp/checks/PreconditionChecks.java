package dsrp.checks;

import com.sylatix.mchipengine.exceptionmanagement.MChipEngineException;

import java.util.ArrayList;
import java.util.List;

import app.cvm.AuthFailureReason;
import app.rules.core.Rule;
import app.transaction.context.TerminalContext;

/** Runs a list of rules over a transaction context. */
public final class PreconditionChecks {

    private PreconditionChecks() {
    }

    /** Every rule is evaluated; the reasons they fail for are answered once each, in order. */
    @SuppressWarnings("unchecked")
    public static ArrayList<AuthFailureReason> check(List<Rule> rules, TerminalContext context)
            throws MChipEngineException {
        ArrayList<AuthFailureReason> reasons = new ArrayList<>();
        for (Rule rule : rules) {
            for (Object reason : (ArrayList<Object>) rule.evaluate(context)) {
                if (!reasons.contains(reason)) {
                    reasons.add((AuthFailureReason) reason);
                }
            }
        }
        return reasons;
    }
}
