package app.payload;

import java.util.ArrayList;
import java.util.List;

/** Builds a schema; AuthorizePaymentData collects the variable names it declares, in order. */
public class SchemaBuilder {
    public static class AuthorizePaymentData {
        public final List<String> variableNames = new ArrayList<>();
    }
}
