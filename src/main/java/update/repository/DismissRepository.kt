/*
 * A Retrofit interface for the app-updates endpoint, which sends the platform as a query parameter
 * and returns the result as a Single.
 */
package update.repository

import com.galnobex.phyre_app_updates.data.network.contract.AppUpdatePlatform
import com.galnobex.phyre_app_updates.domain.model.AppUpdate
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** The server's app-update policy for this platform. */
interface DismissRepository {
    /**
     * This is a relative path, which Retrofit resolves against its base URL.
     */
    @GET("app-updates")
    fun getAppUpdates(@Query("platform") platform: AppUpdatePlatform): Single<AppUpdate>
}
