package cataloguecontract;

/**
 * The catalogue screen as its presenter and toolbar see it.
 */
public interface CatalogueView {
    int getTitleRes();

    String getTitleText();

    /** Called when the user leaves the catalogue. */
    void onScreenClosed();
}
