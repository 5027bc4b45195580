/*
 * Counts down on the view model's button label, then logs that the countdown finished and
 * recording stopped, returns the capture state to idle and fires the navigation event.
 */
package app.kyc.capture

import com.galnobex.kyc.documents_scan.ui.KYCDocumentCaptureViewModel
import kotlinx.coroutines.delay

internal suspend fun runRecordingCountdown(viewModel: KYCDocumentCaptureViewModel) {
  // There are six ticks showing 5, 4, 3, 2, 1 and 0, each held for one second, so the countdown
  // takes about six seconds.
  for (index in 0..5) {
    val secondsLeft = 5 - index
    viewModel.buttonName.setValue("$secondsLeft")
    delay(1000L)
  }
  viewModel.analytics.logEvent("video_countdown_finished", null)
  viewModel.analytics.logEvent("stop_recording", null)
  viewModel.stateLiveData.value = KYCDocumentCaptureViewModel.CaptureState.IdleState
  viewModel.navigationEvent.value = Unit
}
