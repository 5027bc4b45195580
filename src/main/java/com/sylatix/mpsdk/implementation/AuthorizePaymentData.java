package com.sylatix.mpsdk.implementation;

import advice.AdviceManager;
import android.support.v4.media.c_2;
import com.sylatix.mpsdk.utils.log.LogUtils;
import app.cvm.DeclineAction;
import payment.FinalAssessmentInput;
import payment.PaymentCardKey;
import payment.TerminalInfo;

/**
 * This advice manager returns the advice already carried by the assessment input. The card key and
 * terminal information do not affect the result.
 */
public final class AuthorizePaymentData implements AdviceManager {

    public final LogUtils logUtils = c_2.d(AuthorizePaymentData.class, "SDK | ");

    /**
     * Returns the advice recommended by the given assessment input.
     *
     * @param assessPaymentCardAuthorizationResult  the input that provides the advice and its reasons
     * @param paymentCardKey  not used
     * @param fixedData    not used
     */
    @Override
    public final DeclineAction getFinalAssessment(final FinalAssessmentInput assessPaymentCardAuthorizationResult,
                                                  final PaymentCardKey paymentCardKey, final TerminalInfo fixedData) {
        logUtils.beginLog("getFinalAssessment");
        // The input must not be null. Its advice is returned unchanged, and the reasons are only
        // logged.
        DeclineAction recommendedAdvice = assessPaymentCardAuthorizationResult.getAdvice();
        logUtils.debugLog("recommendedAdvice= " + recommendedAdvice);
        logUtils.debugLog("reasons= " + assessPaymentCardAuthorizationResult.getReasons());
        logUtils.endLog("getFinalAssessment");
        return recommendedAdvice;
    }
}
