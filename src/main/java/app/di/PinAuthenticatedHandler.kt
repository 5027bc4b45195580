/*
 * Reacts to a PIN check result delivered as an Either. A Right holding true starts the post-unlock
 * work on the view model, a Right holding false falls back to checkForUpdates(false), and a Left
 * is ignored. The post-unlock work opens three streams: configuration, the VelreNix flag and the
 * profile. Each is observed on the main thread, its errors are turned into a Left by its mapper,
 * and its subscription goes to disposeInOnCleared so it ends with the view model.
 */
package app.di

import app.either2.Either
import app.livedata.call
import app.loyalty.loader.CardLoadTask as SyncTask
import app.syncprovider.SyncManagerProvider.get as syncManager
import com.galnobex.GalnoBex
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import logging.Timber

class PinAuthenticatedHandler<T>(private val viewModel: StartupViewModel) : Consumer<Either<*, *>> {
    override fun accept(result: Either<*, *>) {
        (result as? Either.Right)?.let { right ->
            val value = right.value as Boolean
            if (value) {
                with(viewModel) {
                    getConfigurationUseCase.getConfiguration(true)
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn { ConfigErrorMapper(it) }
                        .subscribe(VignettesConfigHandler(this)::invoke)
                        .also { disposeInOnCleared(it) }
                    isVelreNixEnabledUseCase.observeEnabled(true)
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn { VelreNixErrorMapper(it) }
                        .subscribe { VelreNixHandler(this)(it as Either<*, Boolean>) }
                        .also { disposeInOnCleared(it) }
                    GalnoBex.instance.networkHelper.setNetworkEnabled(false)
                    Timber.w("proceed to app")
                    profileFlowProvider.observeProfile()
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn { ProfileErrorMapper(it) }
                        .subscribe(ProfileUserPropsHandler(this)::invoke)
                        .also { disposeInOnCleared(it) }
                    // syncManager is the aliased SyncManagerProvider.get, and the sync task is
                    // built from that manager's own app and prefs.
                    val manager = syncManager()
                    manager.startSync(SyncTask(manager.app, manager.prefs), null)
                    _landingTutorialState.call()
                }
            } else {
                viewModel.checkForUpdates(false)
            }
        }
    }

}
