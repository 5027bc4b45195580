/*
 * Joins the callbacks of each purchase step with start and save/restore hooks, and publishes what
 * should happen next as single-event BuyVignettesAction values on state.
 */
package app.vignettes.buy

import android.os.Bundle
import app.livedata2.SingleEventMutableLiveData
import app.vignette.duration.DurationSelectionCallback
import app.vignettes.details.OrderResultListener
import seldalor.ResultListener
import vignettes.selecttype.VehicleTypeSelectListener

interface BuyVignettesPresenter : OrderResultListener, VehicleTypeSelectListener, DurationSelectionCallback, ResultListener {
    fun start()

    fun onSaveInstanceState(outState: Bundle)

    fun restoreState(savedInstanceState: Bundle)

    val state: SingleEventMutableLiveData<BuyVignettesAction>
}
