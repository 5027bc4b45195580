/*
 * Shows the Brivatec top-up tutorial as swipeable pages with tab indicators. Repository pages
 * arrive as an Either: a Right list fills the view model's page data, and a Left posts an error
 * dialog state. The pager adapter observes the view model's pages and creates one page fragment
 * per item, each given the token from the arguments. Page fragments answer through the
 * "result-key" child result, and the view model's currentPage and closeEvent then move the pager
 * or finish the activity.
 */
package app.topup.brivatec2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.m2_2
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayoutMediator

import app.databinding.TabPagerBinding
import app.either2.Either
import errors.ApiError
import errors.ErrorHandler
import app.resources.ResourceProvider
import app.topup.brivatec.BrivatecTutorialPagesMapper
import fragment.state.DaldaLixManager
import credit.state.ErrorValuesBuilder as ValueBuilder
import com.galnobex.R
import com.galnobex.ui.payment.top_up.brivatec.ui.TopUpBrivatecTutorialPageItem

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import oj0.f0_2
import oj0.h0_2
import oj0.n0_2

@AndroidEntryPoint
class BrivatecTutorialFragment: TopUpDialogBaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    @Inject
    lateinit var resourceManager: ResourceProvider

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return TabPagerBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle, a missing key or a null value all give an empty token, so
        // the pages always receive a non-null string.
        val token = arguments?.getString("brivatec-token", "") ?: ""

        val viewModel = ViewModelProvider(this, viewModelFactory)[TopUpBrivatecTutorialViewModel::class.java]

        viewModel.disposeInOnCleared(
            n0_2(
                h0_2(viewModel.repository.pages(), BrivatecTutorialPagesMapper())
                    .x(fj0.a_2.a()),
                ThrowableToResultMapper
            ).B({ result: Either<*, *> ->
                val right = result as? Either.Right<*>
                if (right != null) {
                    // Unchecked cast of the success value; the list size is stored as pageIndex,
                    // so three pages give a pageIndex of 3.
                    val value = right.value as List<TopUpBrivatecTutorialPageItem>
                    viewModel.pageIndex = value.size
                    viewModel.pagesLive.value = value
                }
                // On failure, a dialog state built with setAutoDismiss(false) is posted.
                val left = result as? Either.Left<*>
                if (left != null) {
                    ErrorHandler<Any>()
                    left.value as ApiError<*>
                    val builder = ValueBuilder()
                    builder.setAutoDismiss(false)
                    viewModel.dialogStateLive.value = builder.build()
                }
            }, f0_2.INSTANCE)
        )

        // The stream subscription above is already running before this check; when no binding is
        // found the method returns and none of the observers below are registered.
        val binding = (m2_2.l(this) as TabPagerBinding?) ?: return
        binding.refresh()

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.toolbar.setTitle(null)

        val adapter = TutorialPagerAdapter(this, token)
        // The adapter has to be set before TabLayoutMediator.attach, which fails on a pager that
        // has no adapter.
        binding.pager.setAdapter(adapter)
        // Keeps up to two pages on each side of the current one alive, so neighbouring tutorial
        // pages are not recreated on every swipe.
        binding.pager.setOffscreenPageLimit(2)

        // The empty configure lambda leaves the tabs without text, so they serve only as page
        // indicators.
        TabLayoutMediator(
            binding.tabLayout,
            binding.pager
        ) { _, _ -> }.attach()

        binding.setLifecycleOwner(viewLifecycleOwner)

        viewModel.pages.observe(viewLifecycleOwner, adapter.pagesObserver)

        viewModel.currentPage.observe(
            viewLifecycleOwner,
            Observer<Int> { position ->
                binding.pager.setCurrentItem(position, true)
            }
        )

        viewModel.closeEvent.observe(
            viewLifecycleOwner,
            Observer<Unit> {
                requireActivity().finish()
            }
        )

        // Results are delivered only while the view lifecycle is at least started, and the
        // listener is removed when the view is destroyed.
        childFragmentManager.setFragmentResultListener(
            "result-key",
            viewLifecycleOwner,
            viewModel::onResult
        )

    }
}
