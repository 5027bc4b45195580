package quanoto;

/**
 * Holds the shared GF(929) field instance.
 */
public final class FieldContext {

    /**
     * Every context shares the single INSTANCE, so the tables are built only once.
     */
    public final Gf929 gf;

    public FieldContext() {
        this.gf = Gf929.INSTANCE;
    }

}
