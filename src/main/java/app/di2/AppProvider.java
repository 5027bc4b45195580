package app.di2;

import com.galnobex.GalnoBex;

import kotlin.jvm.functions.Function0;

public final class AppProvider implements Function0 {
    public final GalnoBex app;

    public AppProvider(GalnoBex app) {
        this.app = app;
    }

    @Override
    public Object invoke() {
        // Only forces GalnoBex's class initialization; invoke always returns the constructor's
        // app.
        GalnoBex instance = GalnoBex.instance;
        return this.app;
    }
}
