package clock;

/**
 * The device clock handed to TokenValidator (which reads the current time itself).
 */
public class SystemClock {
}
