package holders;

import java.util.ArrayList;
import java.util.List;

/** A shared list of items; CloseHelperConsumer's second mode reads it. */
public final class ListHolder {
    public static List<Object> items = new ArrayList<>();

    private ListHolder() {
    }
}
