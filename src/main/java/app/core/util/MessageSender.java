package app.core.util;

import android.os.Looper;

/**
 * Sends messages and runnables to one thread's looper. Messages are taken with obtainMessage and
 * go out with their own send.
 */
public interface MessageSender {

    /** A message taken from a sender, not yet sent. */
    interface SenderMessage {
        void send();
    }

    SenderMessage obtainMessage(int what);

    SenderMessage obtainMessage(int what, Object obj);

    SenderMessage obtainMessage(int what, int arg1, int arg2);

    Looper getLooper();

    boolean post(Runnable run);

    boolean hasPendingMessages();

    boolean sendEmpty(int type);

    boolean sendEmptyAtTime(long when);

    boolean sendAtFront(SenderMessage message);

    void removeAll();

    void removeMessages();
}
