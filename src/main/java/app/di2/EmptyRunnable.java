package app.di2;

import com.galnobex.GalnoBex;

public final class EmptyRunnable implements Runnable {
    @Override
    public void run() {
        // Only forces GalnoBex's class initialization; the value read is discarded.
        GalnoBex instance = GalnoBex.instance;
    }
}
