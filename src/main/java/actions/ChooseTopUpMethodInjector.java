package actions;

import com.galnobex.ui.payment.top_up.ChooseTopUpMethodActivity;

/** TopUpBaseActivity casts its generated component to this to fill ChooseTopUpMethodActivity's fields. */
public interface ChooseTopUpMethodInjector {
    void inject(ChooseTopUpMethodActivity activity);
}
