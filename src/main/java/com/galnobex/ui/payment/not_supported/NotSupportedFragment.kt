/*
 * Shows a full-width Compose screen telling the user that an IBAN feature is not available, with a
 * button that opens the customer support messenger. Two fragment arguments control it. A boolean
 * adds a top bar with a close icon. A feature-type name picks the title and subtitle strings. Both
 * are read once in onCreateView and captured by the composition, so later argument changes do not
 * reach the screen.
 */
package com.galnobex.ui.payment.not_supported

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import bottomsheet.PhyreScaffold
import app.bottomsheet.SheetNavIcon
import app.bottomsheet.TopAppBar
import com.galnobex.R
import app.ui.content.ContentWrapper
import app.iban.screen.IbanNotSupportedContent
import iban.IbanNotSupportedFragment
import intercom.IntercomNavigator
import javax.inject.Inject

class NotSupportedFragment : IbanNotSupportedFragment() {

    /**
     * Set by injection and used only by the support button's click, which calls openMessenger;
     * reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var customerSupportLauncher: IntercomNavigator

    /**
     * Callers pass these by constant name under not-supported-feature-type; a name that matches no
     * constant makes valueOf throw IllegalArgumentException.
     */
    enum class FeatureType {
        PERSONAL_IBAN,
        IBAN_TRANSFER,
        IBAN_TRANSFER_TO_ANOTHER_CURRENCY
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A null arguments bundle and a missing key both give false, so by default no top bar is
        // drawn.
        val showClose = arguments?.getBoolean("not-supported-show-close") ?: false
        // Falls back to a plain IBAN transfer when no feature type was passed
        val featureType = FeatureType.valueOf(
            arguments?.getString("not-supported-feature-type") ?: "IBAN_TRANSFER"
        )

        return ComposeView(requireContext()).apply {
            // Keeps the composition alive until the view tree's lifecycle owner is destroyed,
            // which for a fragment is its view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ContentWrapper {
                    PhyreScaffold(
                        modifier = Modifier
                            .fillMaxWidth(),
                        topBar = {
                            if (showClose) {
                                // Present only when showClose is true; otherwise the top bar slot
                                // stays empty and the screen has no close icon.
                                TopAppBar(
                                    navIcon = SheetNavIcon.CLOSE,
                                    onNavClick = { dismissWithResult(null) }
                                )
                            }
                        },
                        content = {
                            IbanNotSupportedContent(
                                title = stringResource(
                                    id = when (featureType) {
                                        // Example: PERSONAL_IBAN picks the
                                        // personal_iban_unsupported title here and the matching
                                        // subtitle below; because these when blocks cover every
                                        // constant, a new constant will not compile until it is
                                        // mapped.
                                        FeatureType.PERSONAL_IBAN -> R.string.personal_iban_unsupported_title
                                        FeatureType.IBAN_TRANSFER -> R.string.iban_unsupported_title
                                        FeatureType.IBAN_TRANSFER_TO_ANOTHER_CURRENCY -> R.string.iban_unsupported_currency_mismatch_title
                                    }
                                ),
                                subtitle = stringResource(
                                    id = when (featureType) {
                                        FeatureType.PERSONAL_IBAN -> R.string.personal_iban_unsupported_subtitle
                                        FeatureType.IBAN_TRANSFER -> R.string.iban_unsupported_subtitle
                                        FeatureType.IBAN_TRANSFER_TO_ANOTHER_CURRENCY -> R.string.iban_unsupported_currency_mismatch_subtitle
                                    }
                                ),
                                onButtonClick = { customerSupportLauncher.openMessenger(requireContext()) }
                            )
                        }
                    )
                }
            }
        }
    }
}
