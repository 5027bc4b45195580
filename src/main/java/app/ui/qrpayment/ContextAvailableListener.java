package app.ui.qrpayment;

import android.content.Context;

import com.galnobex.ui.payment.web_payments.QRCodePaymentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Listens when context is available so we can generate and inject dependencies
 */

public final class ContextAvailableListener implements OnContextAvailableListener  {
    /**
     * Shares the activity's injected flag, which this listener sets.
     */
    public final HiltBaseActivity activity;

    public ContextAvailableListener(HiltBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Injects at most once; later context callbacks find the flag already set.
        if (!activity.injected) {
            activity.injected = true;
            ActivityComponent component = (ActivityComponent) activity.generatedComponent();
            // The cast only checks the activity's type.
            QRCodePaymentActivity qrCodePaymentActivity = (QRCodePaymentActivity) activity;
            component.injectActivity();
        }
    }
}
