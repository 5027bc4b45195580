/*
 * Renders one tutorial page from the item and position that TutorialPagerAdapter puts in its
 * arguments. The item's fields are copied into TutorialPageViewModel before the layout is bound,
 * and Glide loads the page image. When the view model signals navigation, the page position is
 * sent back to the parent under "result-key".
 */
package app.topup.brivatec2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.m2_2
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.galnobex.R
import com.galnobex.ui.payment.top_up.brivatec.ui.TopUpBrivatecTutorialPageItem

import app.databinding.SummaryRowBindingBase
import app.resources.ResourceProvider
import fragments.ViewFinder

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TutorialPageFragment : TopUpStepBaseFragment() {


    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var resourceManager: ResourceProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: SummaryRowBindingBase = SummaryRowBindingBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments or a page item the view stays empty: no values are set and no observer
        // is added.
        val args = arguments ?: return
        val pageItem: TopUpBrivatecTutorialPageItem = (args.getParcelable("page")) ?: return
        val token = args.getString("token") ?: ""

        val viewModel = ViewModelProvider(this, viewModelFactory)[TutorialPageViewModel::class.java]

        val pageTitle = pageItem.title

        // Only the last page tolerates a null title, turning it into an empty string; every other
        // page passes its title straight to resourceManager.
        viewModel.mutableTitle.value =
            if (pageItem.isLast) pageTitle?.let { viewModel.getString(it, "") } ?: ""  else viewModel.resourceManager.getString(pageTitle)

        viewModel.mutableIsOkButton.value = pageItem.isLast

        viewModel.mutableToken.value = token

        viewModel.mutableImageUrl.value = pageItem.image

        viewModel.mutableBody.value = pageItem.description?.let { viewModel.resourceManager.getString(it) }

        // On the last page the button reads OK and isOkButton is true; every other page shows
        // Next.
        viewModel.mutableButtonText.value = viewModel.getString(
            if (pageItem.isLast) R.string.ok else R.string.next
        )

        // The view model is filled before this check, so a missing binding skips only the display
        // and the navigation observer.
        val binding = (m2_2.l(this) as SummaryRowBindingBase?) ?: return

        binding.setViewModel(viewModel)

        binding.setLifecycleOwner(viewLifecycleOwner)

        Glide.with(requireContext())
            .load(m2_2.c(pageItem.image))
            .into(binding.image)

        viewModel.navigation.observe(viewLifecycleOwner, Observer<Unit> {
            ViewFinder.setResult(Bundle().apply {
                // page_position comes from the adapter, so the parent learns which page sent the
                // navigation event.
                putInt("result-key-position", args.getInt("page_position"))
            },
                this,
                "result-key"
            )
        })

    }
}
