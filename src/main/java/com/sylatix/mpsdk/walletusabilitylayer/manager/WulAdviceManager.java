/*
 * Resolves the final decline action for a payment. It logs the advice recommended in the request,
 * picks the transaction policy for the card key through WulDataManager, and lets the CDCVM status
 * provider registered in WulInstanceManager combine the request with that policy.
 */
package com.sylatix.mpsdk.walletusabilitylayer.manager;

import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;

import advice.AdviceManager;

import payment.FinalAssessmentInput;
import payment.PaymentCardKey;
import payment.TerminalInfo;

import app.cvm.DeclineAction;

/**
 * Advice manager.
 */
public final class WulAdviceManager implements AdviceManager {
    @Override
    public DeclineAction getFinalAssessment(
            FinalAssessmentInput authorizationRequest,
            PaymentCardKey key,
            TerminalInfo terminalInfo) {
        WLog.d(this, "**** getFinalAssessment recommendedAdvice=" + authorizationRequest.getAdvice().name());
        // The status provider must already be registered in WulInstanceManager; after reset() the
        // getter returns null and this call throws.
        DeclineAction finalAdvice = WulInstanceManager
                .getInstance()
                .getWalletCdCvmStatusProvider()
                .resolvePolicy(
                        authorizationRequest,
                        WulDataManager.getInstance().getPolicy(key));
        WLog.d(this, "#### getFinalAssessment finalAdvice=" + finalAdvice.name());

        return finalAdvice;
    }
}
