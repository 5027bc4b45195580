package payment;

import java.util.List;

import app.cvm.AuthFailureReason;
import app.cvm.DeclineAction;

/** The card's assessment of a payment: its recommended advice and the reasons behind it. */
public interface FinalAssessmentInput {
    DeclineAction getAdvice();

    List<AuthFailureReason> getReasons();
}
