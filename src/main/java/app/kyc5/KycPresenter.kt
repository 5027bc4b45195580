/*
 * Actions the capture screen forwards to the KYC presenter, plus step progress and verification
 * state.
 */
package app.kyc5

import app.core.mvp.Presenter
import java.io.File

interface KycPresenter : Presenter {

    fun advanceStep()

    fun uploadDocument2(file: File)

    fun submitDocuments()

    fun onBackPressed(): Boolean

    fun isVerified(): Boolean

    fun getProgress(): Int
}
