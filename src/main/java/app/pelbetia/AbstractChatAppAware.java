/*
 * Chat-channel handler that shares the listener's bank name as text through Viber, Messenger or
 * the system chooser, depending on the picked menu item.
 */
package app.pelbetia;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import com.galnobex.R;

import app.topup.BankTransferDetailsView;

import channels.ChannelHandler;

public abstract class AbstractChatAppAware implements ChannelHandler {

    public final Context context;
    public final ChatAppDetector appDetector;
    /**
     * Must be set before onChannelSelected runs, since that method reads the bank name from it
     * without a null check.
     */
    public BankTransferDetailsView listener;

    public AbstractChatAppAware(Context context) {
        this.context = context;
        // Detection runs once here, so apps installed or removed later are not reflected.
        appDetector = new ChatAppDetector(context);
    }

    /** Shares the listener's text through the picked channel: Viber, Messenger or the system chooser. */
    @Override
    public void onChannelSelected(MenuItem item) {
        Intent share = settings.ShareIntentKt.createShareIntent(listener.getBankName());
        int id = item.getItemId();
        if (id == R.id.share_viber || id == R.id.share_messenger) {
            share.setPackage(id == R.id.share_viber ? "com.viber.voip" : "com.facebook.orca");
            // A pinned package that does not resolve would throw, so the user is told instead.
            if (share.resolveActivity(context.getPackageManager()) == null) {
                Toast.makeText(context, id == R.id.share_viber ? R.string.viber_share_error_msg : R.string.messenger_share_error_msg, Toast.LENGTH_LONG).show();
                return;
            }
            // NEW_TASK is required because the stored context may not be an Activity.
            context.startActivity(share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            // Any other item id, including unknown ones, falls through to the system chooser.
            context.startActivity(Intent.createChooser(share, context.getString(R.string.invitation_bottom_sheet_title)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
