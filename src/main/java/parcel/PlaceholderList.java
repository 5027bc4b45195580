package parcel;

import java.util.ArrayList;

/**
 * This class stores a strongly ordered list of items and provides a mechanism to reserve
 * placeholder positions to be populated later via {@link #set(int, Object)} method.
 */
public final class PlaceholderList
{
    /**
     * A sentinel compared by identity, so no real item is ever mistaken for it.
     */
    public static final Object PLACEHOLDER = new Object();

    public final ArrayList items = new ArrayList();

    @SuppressWarnings("unchecked")
    public PlaceholderList()
    {
        // Slot 0 holds null, so the first real add returns index 1.
        add(null);
    }

    public boolean hasIndex(int index)
    {
        // Only the upper bound is checked.
        return index < items.size();
    }

    public <T> T get(int index)
    {
        return (T) items.get(index);
    }

    public int indexOf(Object obj)
    {
        for(int i = 0; i < items.size(); i++)
        {
            // Compares by identity (==), not equals().
            if( items.get(i) == obj ) return i;
        }

        return -1;
    }

    public boolean isPlaceholder(int index)
    {
        return items.get(index) == PLACEHOLDER;
    }

    /** Add new item to this instance*/
    public int add(Object item)
    {
        items.add(item);

        return items.size() - 1;
    }

    /** Inserts new item at selected position and removes any previously stored value. */
    public void set(int position, Object item)
    {
        // Within the size, the old value is replaced. Otherwise position must equal size and the
        // item is appended; for example, with size 3, set(5, x) throws.
        if( items.size() > position )
        {
            items.remove(position);
        }

        items.add(position, item);
    }

    /** Adds an placeholder for future {@link #set(int, Object)} */
    public int addPlaceholder()
    {
        return add(PLACEHOLDER);
    }
}
