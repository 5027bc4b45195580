package emv.store;

import com.sylatix.mchipengine.ellatec.exceptions.ModelNotFoundException;

import java.util.HashMap;

import ellatec.TlvElement;

/**
 * The terminal and transaction data elements of one transaction, one per element class; putting an
 * element replaces the earlier one of the same class.
 */
public final class TlvStore {

    private final HashMap<Class<?>, TlvElement<?>> elements = new HashMap<>();

    public void put(TlvElement<?> element) {
        elements.put(element.getClass(), element);
    }

    /** The stored element of that class; a missing one is a ModelNotFoundException. */
    @SuppressWarnings("unchecked")
    public <T extends TlvElement<?>> T get(Class<T> type) throws ModelNotFoundException {
        TlvElement<?> element = elements.get(type);
        if (element == null) {
            throw new ModelNotFoundException();
        }
        return (T) element;
    }

    public boolean contains(Class<?> type) {
        return elements.containsKey(type);
    }
}
