package state;

import java.util.ArrayList;
import java.util.List;

/** A list of named items; each item gives its variable name. */
public class AuthorizePaymentState {
    public interface Item {
        String getVariableName();
    }

    public final List<Item> items = new ArrayList<>();

    public Item getItem(int index) {
        return items.get(index);
    }
}
