package tokens;

/**
 * A card token: its value, when it was issued and how long it lives (both in seconds).
 */
public class CardToken2 {
  public final String tokenValue;
  public final long issuedAtSeconds;
  public final long lifetimeSeconds;

  public CardToken2(String tokenValue, long issuedAtSeconds, long lifetimeSeconds) {
    this.tokenValue = tokenValue;
    this.issuedAtSeconds = issuedAtSeconds;
    this.lifetimeSeconds = lifetimeSeconds;
  }
}
