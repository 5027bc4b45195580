package update.prompt

import app.either2.Either
import com.galnobex.phyre_app_updates.domain.model.AppUpdate
import com.galnobex.phyre_app_updates.domain.model.AppUpdateType

/** A soft update the user already dismissed becomes no update; anything else passes as it is. */
class AppUpdateResultMapper {
    operator fun invoke(zipped: Pair<Any, Any>): Any {
        val (update, dismissed) = zipped
        val value = (update as? Either.Right<*>)?.value as? AppUpdate
        return if (value?.requiredUpdate == AppUpdateType.SOFT && dismissed == Either.Right(true)) {
            Either.Right(AppUpdate(AppUpdateType.NONE))
        } else {
            update
        }
    }
}
