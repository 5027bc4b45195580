/*
 * Account lifecycle calls: sign-up, sign-in, phone reset, PIN reset, activation and
 * activation-code resend. Sign-up and sign-in take no listener and return void, so this interface
 * gives their callers no result. The other calls report through the listener passed in.
 */
package app.wallet;

import com.galnobex.mpsdk.api.io.LoginErrorListener;
import com.galnobex.mpsdk.api.io.PhoneVerificationListener;
import com.galnobex.mpsdk.pasapi.legacy.CodeVerificationListener;
import com.galnobex.mpsdk.pasapi.legacy.ResendCodeListener;

import auth.SignInParams;
import auth.SignUpParams;

import java.util.List;

public interface UserAccountApi {

    void signUp(String firstName, String lastName, String phoneNumber,
                byte[] pinCode, SignUpParams params, List<String> tags, Boolean phoneNumberEncrypted);

    /**
     * Here the PIN is a String while tempAuthPin is a byte array. phoneNumberEncrypted is a boxed
     * Boolean in both calls, so it may be null.
     */
    void signIn(String pinCode, byte[] tempAuthPin,
                SignInParams params, List<String> tags, Boolean phoneNumberEncrypted);

    void resetPhone(String resetToken, PhoneVerificationListener listener);

    void resetPIN(String resetToken, byte[] pin, LoginErrorListener listener);

    void activateUserAccount(String code, CodeVerificationListener listener);

    void requestActivationCode(ResendCodeListener listener);
}
