package wallet;

/** Computes the engine's cryptograms with the card's transaction credentials. */
public interface CryptoProvider {
}
