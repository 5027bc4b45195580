/*
 * A Consumer whose behaviour is fixed by mode at construction: with mode 0, accept casts its
 * argument to DBHelper and closes it.
 */
package android.melon.com.database.core;

import holders.ListHolder;

import java.util.List;
import java.util.function.Consumer;

// Mode 0 closes the given DBHelper; any other mode expects a Boolean
public final class CloseHelperConsumer implements Consumer<Object> {

    public CloseHelperConsumer(int mode) {
        super();
        this.mode = mode;
    }

    public final int mode;

    @Override
    public final void accept(final Object value) {
        switch (mode) {
            // A value that is not a DBHelper throws ClassCastException, and null throws
            // NullPointerException.
            case 0:
                ((DBHelper) value).close();
                return;
            default:
                {
                    Boolean flag = (Boolean) value;
                    List items = ListHolder.items;
                    return;
                }
        }
    }
}
