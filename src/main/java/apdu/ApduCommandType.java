package apdu;

/** What a ClassResolver resolves from; named as a parameter type only. */
public interface ApduCommandType {
}
