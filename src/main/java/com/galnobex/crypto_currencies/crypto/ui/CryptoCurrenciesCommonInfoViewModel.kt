/*
 * Holds the state of the crypto common info screen and builds its styled info text. infoState is
 * exposed read-only as the LiveData state, and also as the Flow screenData for collectors. The
 * button click and close click both report through validationPassed, with true and false. The
 * styled text is built once, when the view model is created, from two string resources.
 */
package com.galnobex.crypto_currencies.crypto.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.n0_2
import androidx.datastore.preferences.protobuf.n_2
import app.base.fragment.CryptoCurrenciesCommonInfoScreenData as CryptoCommonInfoScreenData
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import app.telemetry.LogSink
import analytics3.AnalyticsEvent
import com.galnobex.R

class CryptoCurrenciesCommonInfoViewModel(
    val resourceManager: ResourceProvider,
    val analyticsLogger: LogSink<AnalyticsEvent, n_2>
) : BaseViewModel() {

    val infoState = n0_2<CryptoCommonInfoScreenData>()
    val state: LiveData<CryptoCommonInfoScreenData> = infoState
    /**
     * asFlow observes the LiveData only while something is collecting the flow.
     */
    val screenData = state.asFlow()

    private val _validationPassed = SingleEventMutableLiveData<Boolean>()
    /**
     * This public field keeps the mutable type, so callers can also set values on it.
     */
    val validationPassed: SingleEventMutableLiveData<Boolean> = _validationPassed

    /**
     * Additional info text with its highlighted part rendered in a heavier font weight.
     */
    val styledInfo: AnnotatedString = run {
        // For example, with the text "Pay with ease today" and "ease" as the highlighted part,
        // startIndex is 9 and endIndex is 13. This gives "Pay with " and " today" around the
        // styled span.
        var annotatedString: AnnotatedString
        resourceManager.getString(R.string.crypto_marketing_view_additional_info).apply {
            val boldedText = resourceManager.getString(R.string.crypto_marketing_view_additional_info_bolded_text)
            // Only the first occurrence is styled. If the highlighted part is absent, indexOf
            // returns -1 and substring(0, -1) throws while the view model is being built.
            val startIndex = indexOf(boldedText)
            val endIndex = startIndex + boldedText.length
            val start = substring(0, startIndex)
            val end = substring(endIndex, length)
            annotatedString = AnnotatedString.Builder().apply {
                append(start)
                withStyle(
                    SpanStyle(
                        fontWeight = FontWeight.Medium
                    )
                ) {
                    append(boldedText)
                }
                append(end)
            }.toAnnotatedString()
        }
        annotatedString
    }

    fun onButtonClick() = validationPassed.m(true)

    fun onCloseClick() = validationPassed.m(false)

}
