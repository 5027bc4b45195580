/*
 * Reports a successful authentication dialog to the splash view model.
 */
package app.di

class AuthenticationYesCallback(private val activity: SplashActivity2): () -> Unit {
  override fun invoke() {
    activity.viewModel.onUserAuthenticated(true)
  }
}
