/*
 * Drives a settings screen from a SettingsSnapshot and submits the resulting legal consents.
 * start() copies the snapshot's flags into the view and then recomputes the biometric toggle.
 * uiState builds one LegalDocument for each set flag from view values and sends the list through
 * the repository. If the view or any needed value is missing, it configures an error state and
 * returns null. showRetry overwrites the stored "legal_update" preference.
 */
package app.legal

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import app.core.mvp.BasePresenter
import app.resource.Resource
import app.settings2.AppPreferences
import com.galnobex.core.daldalix.ErrorDialogBuilder
import com.galnobex.network_2.PhyreRepository
import com.galnobex.network_2.response.LegalDocument
import com.galnobex.network_2.response.LegalDocumentType
import settings.ProgressPresenter
import settings.SettingsView
import settings2.SettingsSnapshot

class LegalPresenter(
    view: SettingsView,
    private val config: SettingsSnapshot,
    private val repository: PhyreRepository,
    private val legalStore: AppPreferences
) : BasePresenter<SettingsView>(view), ProgressPresenter {

    override val uiState: LiveData<Resource<Unit>>?
        get() {
            // Every path that finishes normally reads documents.value, so when no flag is set, an
            // empty list is returned rather than null.
            val documents = lazy(ArrayListFactory)

            // A missing view or view value aborts the whole block with null and discards documents
            // already added. For example, with enabled and locked set but countryCode null,
            // T_AND_C is added and then null is returned.
            val legalUpdates = run {
                if (config.enabled) {
                    val phoneNumber = attachedView?.phoneNumber ?: return@run null

                    documents.value.add(LegalDocument(LegalDocumentType.T_AND_C, phoneNumber, attachedView?.isPinEnabled() ?: return@run null))
                }

                if (config.active) {
                    val pinCode = attachedView?.pinCode ?: return@run null

                    documents.value.add(LegalDocument(LegalDocumentType.MARKETING, pinCode, attachedView?.isVerified() ?: return@run null))
                }

                if (config.locked) {
                    val country = attachedView?.countryCode ?: return@run null

                    documents.value.add(LegalDocument(LegalDocumentType.P_AND_P, country, attachedView?.isLocked() ?: return@run null))

                    documents.value
                } else {
                    documents.value
                }
            }

            // Only absent inputs reach this branch. An empty list is still submitted.
            if (legalUpdates == null) {
                attachedView?.configureState(ShowErrorAction)

                return null
            }

            return repository
                .withCommonNetworkErrorHandler { attachedView?.showError(it) }
                .submitDocuments(legalUpdates)
        }

    override fun start() {
        attachedView?.onPhoneNumberChanged(config.name)
        attachedView?.setRememberMe(config.enabled)
        attachedView?.setNotificationsEnabled(config.active)
        attachedView?.setAutoSignIn(config.locked)
        showProgress()
    }

    override fun showProgress() {
        // With enabled and locked both true, isPinEnabled true and isLocked false give false. With
        // all flags false, the result is true without querying the view.
        attachedView?.setBiometricEnabled(
            (!config.enabled || attachedView?.isPinEnabled() == true) &&
                (!config.locked || attachedView?.isLocked() == true))
    }

    override fun showRetry() {
        legalStore.preferences.edit {
            // Gson serialises null as the text null, so the key stays present with that value
            // instead of being removed.
            putString("legal_update", legalStore.gson.toJson(null as Any?))
        }
    }

    /**
     * Its invoke leaves the builder untouched, so the error state adds no dialog content.
     */
    private object ShowErrorAction : (ErrorDialogBuilder) -> Unit {

        override fun invoke(builder: ErrorDialogBuilder) {
        }
    }
}
