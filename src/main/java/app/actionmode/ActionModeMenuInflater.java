package app.actionmode;

import android.content.Context;

import androidx.appcompat.view.SupportMenuInflater;

/** Menu inflater of the toolbar action mode: appcompat's inflater, which knows the app: menu attributes. */
public class ActionModeMenuInflater extends SupportMenuInflater {
    public ActionModeMenuInflater(Context context) {
        super(context);
    }
}
