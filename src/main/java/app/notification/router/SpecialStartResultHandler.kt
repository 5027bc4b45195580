/*
 * Carries out a deep link result on the home view: it starts the action's intent from the view's
 * activity, or shows the requested tab with its data.
 */
package app.notification.router

import deeplink.DeepLinkAction

internal class SpecialStartResultHandler(private val notificationPresenter: NotificationPresenter) : (DeepLinkAction) -> Unit {
    override fun invoke(simpleSpecialStartResult: DeepLinkAction) {
        when (simpleSpecialStartResult) {
            is DeepLinkAction.LaunchActivityAction -> notificationPresenter.view.getActivity().run {
                startActivity(simpleSpecialStartResult.intent)
            }

            is DeepLinkAction.NavigateToTabAction -> notificationPresenter.view.showTab(simpleSpecialStartResult.tab, simpleSpecialStartResult.data)

            else -> {
                // Only a CustomAction whose data holds the gpay-migration key restarts the view;
                // every other action is ignored.
                if (simpleSpecialStartResult is DeepLinkAction.CustomAction && simpleSpecialStartResult.data.containsKey("gpay-migration")) {
                    notificationPresenter.view.restart()
                }
                return
            }
        }
    }
}
