/*
 * Contract that the activity component is cast to so it can inject the source-of-funds activity.
 */
package app.activity2;

import com.galnobex.kyc.sourceoffunds.ui.SubmitSourceOfFundsActivity;

public interface SubmitSourceOfFundsInjector {

    void injectSubmitSourceOfFundsActivity(SubmitSourceOfFundsActivity submitSourceOfFundsActivity);
}
