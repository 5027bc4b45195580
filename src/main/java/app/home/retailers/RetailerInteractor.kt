package app.home.retailers

import android.melon.com.database.entity.RetailerEntity
import com.galnobex.ui.save.news.retailers.model.UnableToProvideRetailersException

/** Gives the retailers of the offers screen. */
interface RetailerInteractor {
    fun loadRetailers(): List<RetailerEntity>

    /** Told the retailers once loaded, or why they could not be. */
    interface Callback {
        fun onSuccess(retailers: List<RetailerEntity>)

        fun onError(e: UnableToProvideRetailersException)
    }
}
