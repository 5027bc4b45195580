/*
 * One-argument function that dispatches on a case number fixed at construction, mostly by mapping
 * results onto listener callbacks. Cases 0 and 1 turn an ErrorCode2 into calls on the sign-up
 * params or on a code-verification listener. Case 2 delegates to sendViaMessenger, and case 3
 * emits a contacts response to an emitter. The default branch shows the missing screen-lock
 * message with the user's country name. Every branch except case 2 returns Unit.
 */
package app.pas.callbacks;

import domain.profile.UserProfile;
import auth.SignUpParams;
import kotlin.jvm.functions.Function1;
import shield.ShieldPresenter;
import contract.ShieldView;
import app.ui.ValueHolder;

import com.galnobex.mpsdk.api.io.MPSDKError;
import com.galnobex.mpsdk.pasapi.legacy.CodeVerificationListener;
import com.galnobex.mpsdk.pasapi.legacy.ErrorCode2;
import com.galnobex.network_2.model.ContactsModelResponse;
import com.galnobex.ui.bottomsheets.send_money.SendMoneyChannels;

public final class ResultDispatcher implements Function1 {
    public final int caseId;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseId;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                SignUpParams signUpParams = (SignUpParams) obj2;
                ErrorCode2 errorCode2 = (ErrorCode2) obj;
                // This switch uses the enum constants. Each named code maps to its own callback,
                // and every other code falls to onError with UNKNOWN_ERROR.
                switch (errorCode2) {
                    case PHONE_MATCHES_VERIFIED_PHONE:
                        signUpParams.onPhoneIsUsed();
                        break;
                    case DIGITIZATION_FAILED:
                        signUpParams.onDigitizationFailed();
                        break;
                    case PHONE_INELIGIBLE:
                        signUpParams.onPhoneIneligible();
                        break;
                    case LOW_DEVICE_SCORE:
                        signUpParams.onLowDeviceScore();
                        break;
                    case ACCOUNT_LOCKED:
                        // ACCOUNT_LOCKED has no callback of its own and goes through onError with
                        // ACCOUNT_LOCKED_ERROR.
                        signUpParams.onError(MPSDKError.ACCOUNT_LOCKED_ERROR);
                        break;
                    case ACTIVATION_SERVICE_FAILURE:
                        signUpParams.onActivationServiceFailure();
                        break;
                    case UNSUPPORTED_API_VERSION:
                        signUpParams.onOldAPIversion();
                        break;
                    default:
                        signUpParams.onError(MPSDKError.UNKNOWN_ERROR);
                        break;
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                CodeVerificationListener codeVerificationListener = (CodeVerificationListener) obj2;
                ErrorCode2 errorCode22 = (ErrorCode2) obj;
                // This branch switches on ordinal numbers instead of constants, so reordering the
                // ErrorCode2 constants changes which code lands where. For example, whichever
                // constant sits at ordinal 27 receives ACCOUNT_LOCKED_ERROR.
                switch (errorCode22.ordinal()) {
                    case 27:
                        codeVerificationListener.onError(MPSDKError.ACCOUNT_LOCKED_ERROR);
                        break;
                    case 31:
                        codeVerificationListener.onPhoneIneligible();
                        break;
                    default:
                        // Codes listed in neither switch map to UNKNOWN_ERROR, like the sign-up
                        // branch, which always reports something.
                        switch (errorCode22.ordinal()) {
                            // Only ordinals other than 27 and 31 reach this nested switch. Ordinal
                            // 26 reports UNKNOWN_ERROR explicitly, the same result as the default
                            // case.
                            case 26:
                                codeVerificationListener.onError(MPSDKError.UNKNOWN_ERROR);
                                break;
                            case 34:
                                codeVerificationListener.onIncorrectCode();
                                break;
                            case 35:
                                codeVerificationListener.onIncorrectCodeRetriesExceeded();
                                break;
                            case 36:
                                codeVerificationListener.onExpiredCode();
                                break;
                            default:
                                codeVerificationListener.onError(MPSDKError.UNKNOWN_ERROR);
                                break;
                        }
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                // The result of sendViaMessenger is returned as it is, not replaced by Unit.
                return SendMoneyChannels.sendViaMessenger((SendMoneyChannels) obj2, (String) obj);
            case 3:
                dj0.u_2 emitter = (dj0.u_2) obj2;
                // Each invocation emits one contacts response to the stored emitter. The cast to
                // sj0.a_2.a_3 fails if the emitter is any other u_2 implementation.
                ContactsModelResponse contactsModelResponse = (ContactsModelResponse) obj;
                ((sj0.a_2.a_3) emitter).a(contactsModelResponse);
                return kotlin.Unit.INSTANCE;
            default:
                ValueHolder basePresenter = (ShieldPresenter) obj2;
                // Passes the name() of the country enum, so a constant FOO becomes the string
                // "FOO"; a null country throws NullPointerException. The presenter's value must be
                // a ShieldView.
                UserProfile userProfile = (UserProfile) obj;
                ((ShieldView) basePresenter.value).showScreenLockMissing(userProfile.getCountry().name());
                return kotlin.Unit.INSTANCE;
        }
    }

    public ResultDispatcher(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }
}
