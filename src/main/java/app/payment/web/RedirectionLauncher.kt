/*
 * Result callback that, for authorized results only, reads the web payment details and starts a
 * view intent on the redirection URL.
 */
package app.payment.web

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.payment.authorize.AuthorizationResult
import com.galnobex.ui.payment.web_payments.data.network.contract.WebPaymentDetailsResponse

// Opens the redirection URL of an authorized web payment when it is an http(s) link.
internal class RedirectionLauncher(private val activity: AppCompatActivity) :
  (AuthorizationResult<*>) -> Unit {

  private val openRedirection = true

  override fun invoke(result: AuthorizationResult<*>): Unit {
    if (!openRedirection)
      return
    if (result !is AuthorizationResult.AuthorizationOutcome.Authorized<*>)
      return

    (result.payload as WebPaymentDetailsResponse).redirectionUrl
      ?.takeIf { text -> text.startsWith("http://") || text.startsWith("https://") }
      ?.let { url ->
        activity.startActivity(Intent(Intent.ACTION_VIEW).apply { setData(Uri.parse(url)) })
      }
  }
}
