package app.pelbetia;

import android.content.Context;

import app.topup.BankTransferDetailsView;

import channels.ChannelHandler;

/**
 * Detection runs once here, so later installs or removals are not reflected.
 */
public abstract class AbstractChatAppAware implements ChannelHandler {

    public final Context context;
    public final ChatAppDetector appDetector;
    public BankTransferDetailsView listener;

    public AbstractChatAppAware(Context context) {
        this.context = context;
        appDetector = new ChatAppDetector(context);
    }
}
