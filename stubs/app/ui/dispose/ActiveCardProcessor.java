// Stand-in for kotlinx-coroutines-android's HandlerContext (internal) under another name: only the handler whose posted callback HandlerCallbackDisposable removes.
package app.ui.dispose;

import android.os.Handler;

public final class ActiveCardProcessor {
    public final Handler handler;

    public ActiveCardProcessor(Handler handler) {
        this.handler = handler;
    }
}
