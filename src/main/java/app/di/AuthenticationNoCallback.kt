/*
 * Reports a cancelled authentication dialog to the splash view model.
 */
package app.di

class AuthenticationNoCallback(private val activity: SplashActivity2): () -> Unit {
  override fun invoke() {
    activity.viewModel.onUserAuthenticated(false)
  }
}
