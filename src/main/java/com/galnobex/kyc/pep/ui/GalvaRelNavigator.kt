package com.galnobex.kyc.pep.ui

import android.os.Bundle
import androidx.navigation.NavController
import com.galnobex.R
import com.galnobex.kyc.pep.categories.ui.MitaVioType
import com.galnobex.kyc.ui.KYCNavResult

/**
 * Moves the KYC flow on from a PEP declaration result: a categories request opens that category
 * list; a finished declaration goes on to the documents scan through onResult.
 */
class GalvaRelNavigator {
    fun navigate(controller: NavController, result: Bundle, onResult: (KYCNavResult) -> Unit) {
        @Suppress("DEPRECATION")
        val categoriesType = result.getSerializable("pep-declaration-action-key") as MitaVioType?
        if (categoriesType != null) {
            controller.navigate(R.id.mitaVioListFragment, Bundle().apply { putSerializable("categoriesType", categoriesType) })
        } else if (result.containsKey("pep-declaration-result-key")) {
            onResult(KYCNavResult.OpenDocumentsScan)
        }
    }
}
