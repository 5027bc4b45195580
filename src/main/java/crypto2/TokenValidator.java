/*
 * Checks card tokens against time by comparing issue time plus lifetime, both in seconds, with now
 * plus a one-hour margin.
 */
package crypto2;

import android.text.TextUtils;

import clock.SystemClock;
import tokens.CardToken2;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenValidator {

  public static final long LIFETIME_SECONDS = TimeUnit.HOURS.toSeconds(1);

  /**
   * Matches only an 'A' followed by exactly 38 word characters or hyphens, across the whole input.
   */
  public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

  public static TokenValidator instance;

  public final SystemClock clock;

  public TokenValidator(final SystemClock systemClock) {
    clock = systemClock;
  }

  // True when the token value is empty or the token expires within LIFETIME_SECONDS from now.
  public boolean isUsable(final CardToken2 token) {
    if (TextUtils.isEmpty(token.tokenValue)) {
      return true;
    }

    final long issuedAt = token.issuedAtSeconds;
    final long lifetime = token.lifetimeSeconds;

    // Example: issued at 1000 s with a lifetime of 3600 s gives 4600; at now = 2000 s the bound is
    // 5600, so the result is true.
    return (issuedAt + lifetime) < (LIFETIME_SECONDS + TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
  }
}
