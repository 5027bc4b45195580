package channels;

import android.view.MenuItem;

/** Listener of the share sheet (com.kennyc.bottomsheet.a_2): told which channel item the user picked. */
public interface ChannelHandler {
    void onChannelSelected(MenuItem item);
}
