/*
 * Builds the dialog for a state: a new DaldaLixDialogFragment that holds the given content
 * fragment and is styled to fill the window with slide animations. Its isCancelable is derived
 * from the state's cancelable flag.
 */
package fragment.state

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.galnobex.R

object DialogCreator : (Fragment, DaldaLix<*>) -> DaldaLixDialogFragment {
    /**
     * Create the dialog hosting the content fragment
     */
    override fun invoke(contentFragment: Fragment, daldaLixUIProvider: DaldaLix<*>) =
        DaldaLixDialogFragment().apply {
            // Must be set before the dialog's view is created, because onViewCreated only shows
            // content already stored here.
            this.contentFragment = contentFragment

            // Update if already visible
            if (isVisible) {
                showContent(contentFragment)
            }

            // Apply layout animations
            setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Phyre_DialogFragment_FillWindow_SlideUpDown)

            isCancelable = !daldaLixUIProvider.cancelable
        }
}
