package app.payment.activation

import app.transition.NotificationBuilder
import com.galnobex.R

/** The foreground notification shown while payments are being activated: it tells so and cannot be swiped away. */
object NotificationConfigurator : (NotificationBuilder) -> Unit {
    override fun invoke(builder: NotificationBuilder) {
        builder.setContentText(builder.mContext.getString(R.string.activate_payments_in_progress_title))
        builder.setOngoing(true)
    }
}
