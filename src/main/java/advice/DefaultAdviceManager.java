package advice;

import app.cvm.DeclineAction;
import payment.FinalAssessmentInput;
import payment.PaymentCardKey;
import payment.TerminalInfo;

/**
 * Used when the wallet gives the engine no advice manager: the engine's own assessment is final.
 */
public final class DefaultAdviceManager implements AdviceManager {

    @Override
    public DeclineAction getFinalAssessment(FinalAssessmentInput assessment, PaymentCardKey transactionInformation,
                                            TerminalInfo terminalInformation) {
        return assessment.getAdvice();
    }
}
