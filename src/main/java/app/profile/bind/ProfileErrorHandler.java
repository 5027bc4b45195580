/*
 * Builder callback that sets the generic error text as the primary message of an error dialog. It
 * returns null because only the change to the builder matters.
 */
package app.profile.bind;

import com.galnobex.R;
import com.galnobex.core.daldalix.ErrorDialogBuilder;
import com.galnobex.core.daldalix.DaldaLixBuilder;
import com.galnobex.ui.settings.profile.MyProfileActivity;
import functions.SingleArgFunction;

public final class ProfileErrorHandler implements SingleArgFunction {
    @Override
    public Object invoke(Object builder) {
        DaldaLixBuilder builder2 = (ErrorDialogBuilder) builder;
        int i = MyProfileActivity.DEFAULT_INDEX;
        builder2.setPrimaryMessageRes(R.string.msg_generic_error);
        return null;
    }
}
