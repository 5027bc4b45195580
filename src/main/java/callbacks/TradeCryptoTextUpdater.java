package callbacks;

/**
 * An item with a text and a nested item of the same kind; NonEmptyIdPredicate accepts it when both
 * texts are non-empty.
 */
public interface TradeCryptoTextUpdater {
    String getText();

    TradeCryptoTextUpdater getNested();
}
