/*
 * Holds the card id and task id captured when a card PIN change starts, and replays them into one
 * listener's onChangeCardMobilePinStarted when the Handler runs it.
 */
package app.wallet.listeners;

import com.sylatix.mpsdk.interfaces.CardManagerEventListener;

public final class ChangeCardMobilePinStartedRunnable implements Runnable {

    public final CardManagerEventListener mEventListener;

    public final String mCardId;

    public final String mTaskId;

    public ChangeCardMobilePinStartedRunnable(final CardManagerEventListener eventListener, final String cardId, final String taskId) {
        mEventListener = eventListener;
        mCardId = cardId;
        mTaskId = taskId;
    }

    @Override
    public void run() {
        mEventListener.onChangeCardMobilePinStarted(mCardId, mTaskId);
    }
}
