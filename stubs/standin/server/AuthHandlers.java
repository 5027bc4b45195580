// Stand-in servers' account handlers: eligibility, sign-up with SMS activation, sign-in with phone and PIN, sessions, PIN check, PIN reset and phone change.
package standin.server;

import com.google.gson.JsonObject;
import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Raw;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class AuthHandlers {
    static final int MAX_WRONG_PINS = 5, MAX_WRONG_CODES = 3, MAX_CODE_REQUESTS = 5;
    static final long CODE_LIFETIME_MS = 5 * 60_000L;
    static final SecureRandom RANDOM = new SecureRandom();

    static void register(StandInServer s) {
        Store st = s.store;
        s.on("GET", "pk-certificate", false, c -> new Raw("application/pkix-cert", s.crypto.certificate));

        s.on("POST", "digitization/check-eligibility", false, c -> {
            JsonObject device = c.json().getAsJsonObject("deviceInfo");
            if (device == null) throw J.invalid("deviceInfo.osName", "missing");
            // A device that is not eligible gets the error the app reads as such (its invalid attribute).
            if (device.has("osName") && !"ANDROID".equals(device.get("osName").getAsString())) throw J.invalid("deviceInfo.osName", "OS_NOT_SUPPORTED");
            if (device.has("formFactor") && !"PHONE".equals(device.get("formFactor").getAsString())) throw J.invalid("deviceInfo.formFactor", "DEVICE_TYPE_NOT_SUPPORTED");
            String token = UUID.randomUUID().toString();
            st.deviceTokens.add(token);
            // The device's token also comes as the session header, which the app keeps and signs up with.
            c.outHeaders.put("X-AUTH-TOKEN", token);
            return J.o("termsAndConditionsAssetId", AccountHandlers.TERMS_ID,
                    "termsAndConditionsAsset", java.util.Base64.getEncoder().encodeToString(AccountHandlers.TERMS_TEXT.getBytes()),
                    "paymentAppInstanceId", UUID.randomUUID().toString(), "authToken", token, "deviceNotEligibleReasons", List.of());
        });

        s.on("POST", "auth/sign-up", false, c -> {
            String phone = c.need("phoneNumber"), country = c.need("countryCode"), currency = c.need("walletCurrency"), pin = c.need("encryptedPIN");
            if (!AccountHandlers.CURRENCIES.contains(currency))
                throw J.invalid("walletCurrency", "not supported");
            Store.User old = st.byPhone.get(phone);
            if (old != null && old.activated) throw new Fail(400, "PHONE_INELIGIBLE");
            if (old != null) { st.endSessions(old); st.byId.remove(old.id); }
            Store.User u = new Store.User();
            u.phone = phone; u.countryCode = country; u.currency = currency; u.pin = s.crypto.reveal(pin);
            u.fcmToken = c.str("fcmRegistrationToken");
            u.balances.put(currency, java.math.BigDecimal.ZERO);
            if (c.json().has("consentIds") && c.json().get("consentIds").isJsonArray())
                c.json().getAsJsonArray("consentIds").forEach(e -> u.consents.add(e.getAsString()));
            st.byPhone.put(phone, u);
            st.byId.put(u.id, u);
            String wanted = c.header("X-AUTH-TOKEN");
            st.deviceTokens.remove(wanted);
            c.outHeaders.put("X-AUTH-TOKEN", st.newSession(u, wanted));
            return signInUp(u);
        });

        s.on("POST", "auth/request-activation-code", true, c -> {
            Store.User u = c.user;
            if (u.locked) throw new Fail(400, "ACCOUNT_LOCKED");
            if (++u.codeRequests > MAX_CODE_REQUESTS) throw new Fail(400, "REQUEST_ACTIVATION_CODE_LIMIT_REACHED");
            u.smsCode = String.format("%06d", RANDOM.nextInt(1_000_000));
            u.smsSentAt = System.currentTimeMillis();
            u.wrongCodes = 0;
            System.out.println("[stand-in] SMS to " + u.phone + ": activation code " + u.smsCode);
            return null;
        });

        s.on("POST", "auth/activate", true, c -> {
            Store.User u = c.user;
            String code = s.crypto.reveal(c.need("encryptedActivationCode"));
            if (u.smsCode == null || System.currentTimeMillis() - u.smsSentAt > CODE_LIFETIME_MS) throw new Fail(400, "EXPIRED_CODE");
            if (!u.smsCode.equals(code)) {
                if (++u.wrongCodes >= MAX_WRONG_CODES) { u.smsCode = null; throw new Fail(400, "INCORRECT_CODE_RETRIES_EXCEEDED"); }
                throw new Fail(400, "INCORRECT_CODE");
            }
            u.smsCode = null;
            u.activated = true;
            u.codeRequests = 0;
            WalletHandlers.claimPending(st, u);
            return null;
        });

        s.on("POST", "auth/sign-in", false, c -> {
            Store.User u = st.byPhone.get(c.need("phoneNumber"));
            if (u == null) throw new Fail(400, "PHONE_NOT_REGISTERED");
            checkPin(s, u, c.need("encryptedPIN"), "AUTH_FAILED");
            if (c.str("fcmRegistrationToken") != null) u.fcmToken = c.str("fcmRegistrationToken");
            c.outHeaders.put("X-AUTH-TOKEN", st.newSession(u, null));
            return signInUp(u);
        });

        s.on("POST", "auth/sign-out", true, c -> { st.sessions.remove(c.token); return null; });

        s.on("POST", "pas/check-pin", true, c -> { checkPin(s, c.user, c.need("encryptedPIN"), "INCORRECT_PIN"); return null; });

        s.on("POST", "auth/reset-pin", false, c -> {
            Store.User u = st.byPhone.get(c.need("phoneNumber"));
            if (u == null) throw new Fail(400, "PHONE_NOT_REGISTERED");
            u.pendingRequest = UUID.randomUUID().toString();
            u.pendingPin = s.crypto.reveal(c.need("encryptedPIN"));
            c.outHeaders.put("X-AUTH-TOKEN", st.newSession(u, null));
            Map<String, Object> r = signInUp(u);
            r.put("requestCode", u.pendingRequest);
            r.put("authenticated", false);
            return r;
        });

        s.on("POST", "auth/change-phone-number", true, c -> {
            String phone = c.need("newPhoneNumber");
            if (phone.equals(c.user.phone)) throw new Fail(400, "PHONE_MATCHES_VERIFIED_PHONE");
            if (st.byPhone.containsKey(phone)) throw new Fail(400, "PHONE_INELIGIBLE");
            c.user.pendingRequest = UUID.randomUUID().toString();
            c.user.pendingPhone = phone;
            return null;
        });

        s.on("POST", "auth/cancel-verification", true, c -> {
            c.user.pendingRequest = c.user.pendingPin = c.user.pendingPhone = null;
            return null;
        });

        s.on("POST", "pas/update-reg-token", true, c -> { c.user.fcmToken = c.need("token"); return null; });
    }

    /** Compares a sent PIN with the account's; wrong ones count towards a lock. */
    static void checkPin(StandInServer s, Store.User u, String sent, String wrongCode) {
        if (u.locked) throw new Fail(400, "ACCOUNT_LOCKED");
        if (!s.crypto.reveal(sent).equals(u.pin)) {
            if (++u.wrongPins >= MAX_WRONG_PINS) { u.locked = true; s.store.endSessions(u); throw new Fail(400, "ACCOUNT_LOCKED"); }
            throw new Fail(400, wrongCode);
        }
        u.wrongPins = 0;
    }

    static Map<String, Object> signInUp(Store.User u) {
        return J.o("userId", u.id, "platform", "ANDROID", "signUpState", u.profileComplete() ? "COMPLETED" : "UNCOMPLETED");
    }
}
