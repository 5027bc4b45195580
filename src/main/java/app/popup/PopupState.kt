/*
 * Holds a single-event LiveData of popups, exposed a second time as popupsView, plus a gj0.a_2
 * container and an ak0.d stream. The container and stream are created empty here.
 */
package app.popup

import app.livedata2.SingleEventMutableLiveData

class PopupState {

    val disposables: gj0.a_2
    val popups: SingleEventMutableLiveData<PopupInfo?>
    /**
     * Returns the same popups instance, so posts made through either name reach the same
     * observers.
     */
    val popupsView: SingleEventMutableLiveData<PopupInfo?>
        get() = popups
    val popupEvents: ak0.d<PopupInfo?>

    init {
        disposables = gj0.a_2()
        popups = SingleEventMutableLiveData()
        popupEvents = ak0.d()
    }
}
