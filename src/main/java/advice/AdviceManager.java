package advice;

import app.cvm.DeclineAction;
import payment.FinalAssessmentInput;
import payment.PaymentCardKey;
import payment.TerminalInfo;

/** Gives the wallet's final decision on a payment, from the card's assessment of it. */
public interface AdviceManager {
    DeclineAction getFinalAssessment(FinalAssessmentInput assessment, PaymentCardKey transactionInformation,
                                     TerminalInfo terminalInformation);
}
