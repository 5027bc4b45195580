package sendfunds;

/** Entry point through which its screen reaches the component (listed by the app components). */
public interface SendFundsActivityEntryPoint {
}
