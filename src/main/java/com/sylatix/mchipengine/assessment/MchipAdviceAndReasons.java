/*
 * Carries one assessment result, a decline advice plus a list of failure reasons. Both are set
 * once by the constructor, and the FinalAssessmentInput getters return them unchanged.
 */
package com.sylatix.mchipengine.assessment;

import app.screen.LoggerProvider;

import com.sylatix.mchipengine.MChipLogger;

import app.cvm.DeclineAction;
import app.cvm.AuthFailureReason;

import payment.FinalAssessmentInput;

import java.util.List;

public class MchipAdviceAndReasons implements FinalAssessmentInput {
    private DeclineAction mAdvice;
    private List<AuthFailureReason> mReasons;

    public MchipAdviceAndReasons(DeclineAction advice, List<AuthFailureReason> reason) {
        mAdvice = advice;
        mReasons = reason;
    }

    @Override
    public DeclineAction getAdvice() {
        return mAdvice;
    }

    @Override
    public List<AuthFailureReason> getReasons() {
        return mReasons;
    }

    @Override
    public String toString() {
        // toString writes the advice and reasons to the debug log and returns only a fixed label,
        // so every string conversion of this object emits three log lines.
        MChipLogger logger = LoggerProvider.getLogger();
        logger.d("Assessment result: ");
        logger.d("[Advice=%s", mAdvice);
        logger.d("Reasons=%s]", mReasons);
        return "MchipAdviceAndReasons";
    }
}
