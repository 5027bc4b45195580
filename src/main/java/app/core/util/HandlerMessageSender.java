/*
 * Wraps an Android Handler behind the MessageSender interface and recycles the small wrapper
 * objects that carry each Message. An obtainMessage call fills a pooled wrapper with a Message
 * from the handler. Calling send, or passing the wrapper to sendAtFront, queues that Message,
 * clears the wrapper and puts it back in one static pool shared by every instance. Access to the
 * pool is synchronized on the list itself, so wrappers can be taken and returned on different
 * threads.
 */
package app.core.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

public final class HandlerMessageSender implements MessageSender {

    /**
     * Holds at most 50 idle wrappers; a wrapper returned when the pool is full is simply dropped.
     */
    public static final ArrayList<PooledMessage> messagePool = new ArrayList<>(50);

    public final Handler handler;

    public HandlerMessageSender(Handler handler) {
        this.handler = handler;
    }

    public static final class PooledMessage implements MessageSender.SenderMessage {
        public Message message;

        public final void send() {
            // The getClass call throws NullPointerException before anything is queued when the
            // wrapper holds no message, as happens on a second send of the same wrapper.
            Message msg = this.message; msg.getClass();
            msg.sendToTarget();
            // Cleared before pooling so an idle wrapper keeps no reference to a Message that now
            // belongs to the queue.
            this.message = null;
            synchronized (HandlerMessageSender.messagePool) {
                if (HandlerMessageSender.messagePool.size() < 50)
                    HandlerMessageSender.messagePool.add(this);
            }
        }
    }

    @Override public final PooledMessage obtainMessage(int what) {
        PooledMessage poolMessage = obtainPooled();
        poolMessage.message = handler.obtainMessage(what);
        return poolMessage;
    }

    @Override
    public final PooledMessage obtainMessage(int what, Object obj) {
        PooledMessage poolMessage = obtainPooled();
        poolMessage.message = handler.obtainMessage(what, obj);
        return poolMessage;
    }

    @Override
    public final PooledMessage obtainMessage(int what, int arg1, int arg2) {
        PooledMessage poolMessage = obtainPooled();
        poolMessage.message = handler.obtainMessage(what, arg1, arg2);
        return poolMessage;
    }

    @Override
    public final Looper getLooper() { return handler.getLooper(); }

    @Override
    public final boolean post(Runnable run) { return handler.post(run); }

    /**
     * Checks only for messages with what code 0.
     */
    @Override
    public final boolean hasPendingMessages() { return handler.hasMessages(0); }

    @Override
    public final boolean sendEmpty(int type) { return handler.sendEmptyMessage(type); }

    /**
     * Uses what code 2, the same code removeMessages cancels.
     */
    @Override
    public final boolean sendEmptyAtTime(long when) { return handler.sendEmptyMessageAtTime(2, when); }

    @Override
    public final boolean sendAtFront(MessageSender.SenderMessage message) {
        PooledMessage poolMessage = (PooledMessage)message;

        Message msg = poolMessage.message; msg.getClass();
        boolean result = handler.sendMessageAtFrontOfQueue(msg);
        poolMessage.message = null;

        synchronized (messagePool) {
            if (messagePool.size() < 50)
                messagePool.add(poolMessage);
        }
        return result;
    }

    @Override
    public final void removeAll() { handler.removeCallbacksAndMessages(null); }

    @Override
    public final void removeMessages() { handler.removeMessages(2); }

    public static PooledMessage obtainPooled() {
        synchronized (messagePool) {
            // Taking from the end avoids shifting the list; an empty pool makes a new wrapper.
            return messagePool.isEmpty()? new PooledMessage(): messagePool.remove(messagePool.size()-1);
        }
    }
}
