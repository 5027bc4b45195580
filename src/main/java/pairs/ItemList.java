/*
 * Copies a list and pairs it with a version and a flag that is always false; equals and hashCode
 * ignore the version.
 */
package pairs;

import java.util.ArrayList;

/**
 * Holds a list of Items and a flag
 */
public final class ItemList {
    public final ArrayList items;
    public final int version;
    public final boolean flag;

    public ItemList(int v, ArrayList deqs) {
        // Because of the copy, later changes to the caller's list don't show here; a null list
        // throws NullPointerException.
        this.items = new ArrayList<>(deqs);
        this.version = v;
        this.flag = false;
    }

    public boolean equals(final Object o) {
        if (!(o instanceof ItemList)) {
            return false;
        }
        final ItemList other = (ItemList) o;
        return items.equals(other.items) &&
                java.util.Objects.equals(flag, other.flag);
    }

    public int hashCode() {
        return items.hashCode() ^
                java.util.Objects.hashCode(flag);
    }

    public String toString() {
        return "{ " + items + " }";
    }
}
