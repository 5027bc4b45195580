package com.galnobex.kyc.pep.ui

import android.os.Bundle
import androidx.navigation.NavController
import app.either2.Either
import app.pep.PepApi
import com.galnobex.R
import com.galnobex.kyc.pep.categories.ui.MitaVioType
import com.galnobex.kyc.pep.data.network.contract.SydaVikBody
import com.galnobex.kyc.pep.declaration.ui.GalvaRel
import com.galnobex.kyc.pep.declaration.ui.SydaVikResult
import com.galnobex.kyc.ui.KYCNavResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import reactive.subscribeOnIo

/**
 * Moves the KYC flow on from a PEP declaration result: a categories request opens that category
 * list; a finished declaration is sent to the server, then goes on to the documents scan through
 * onResult.
 */
class GalvaRelNavigator(private val pepApi: PepApi) {
    fun navigate(controller: NavController, result: Bundle, onResult: (KYCNavResult) -> Unit) {
        @Suppress("DEPRECATION")
        val categoriesType = result.getSerializable("pep-declaration-action-key") as MitaVioType?
        if (categoriesType != null) {
            controller.navigate(R.id.mitaVioListFragment, Bundle().apply { putSerializable("categoriesType", categoriesType) })
        } else if (result.containsKey("pep-declaration-result-key")) {
            @Suppress("DEPRECATION")
            val declaration = result.getParcelable<SydaVikResult>("pep-declaration-result-key")!!
            // The declaration screen picks no categories: the codes go as none.
            val body = SydaVikBody(declaration.status == GalvaRel.PEP, null, false, null, declaration.acceptedCriminalLiability)
            pepApi.sendPepDeclaration(body)
                .subscribeOnIo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ sent -> if (sent is Either.Right) onResult(KYCNavResult.OpenDocumentsScan) }, oj0.f0_2.INSTANCE)
        }
    }
}
