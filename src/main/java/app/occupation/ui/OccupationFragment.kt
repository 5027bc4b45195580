/*
 * Shows the occupation picker. It inflates a data-bound layout, builds the adapter and a
 * single-choice SelectionTracker over the RecyclerView, and connects the view model's LiveData to
 * the adapter, the loading and error displayer, and a selection listener. A selection goes from a
 * row click through the tracker and OccupationSelectionObserver into viewModel.selectedOccupation.
 * The list comes from the app configuration request, goes through OccupationResultConsumer into
 * the view model, and reaches the adapter through OccupationChangeObserver. Tracker state is saved
 * with the instance state and restored once the tracker is built.
 */
package app.occupation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.m2_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StableIdKeyProvider
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager

import androidx.databinding.DataBindingUtil
import app.databinding.OccupationListBinding as FragmentOccupationBinding
import app.resources.ResourceProvider

import com.galnobex.R
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import com.galnobex.occupation.domain.UserOccupation

import dagger.hilt.android.AndroidEntryPoint

import app.occupation.mapping.OccupationsMapper as OccupationResponseMapper

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import org.parceler.Parcels

import reactive.ErrorConsumer

import app.reactive2.withMinLoadingTime

/**
 * Fragment which loads up a page asking the user to choose an occupation
 */
@AndroidEntryPoint
class OccupationFragment : Fragment() {

  /**
   * Not injected: it is created in onViewCreated because it needs a context and the child fragment
   * manager.
   */
  lateinit var lesDisplayer: LoadingErrorSuccessDisplayer
  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
  @Inject lateinit var resourceManager: ResourceProvider

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = DataBindingUtil.inflate<FragmentOccupationBinding>(
      inflater,
      R.layout.fragment_occupation,
      container,
      false
    )
    return view.root
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Reaches the tracker through the binding's adapter, so nothing is saved when the binding or
    // the adapter is absent.
    val binding: FragmentOccupationBinding? = m2_2.l(this) as FragmentOccupationBinding?
    val adapter = binding?.recyclerView?.adapter as? OccupationAdapter
    val tracker = adapter?.selectionTracker
    if (tracker != null) {
      tracker.onSaveInstanceState(outState)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val context = requireContext()
    lesDisplayer = LoadingErrorSuccessDisplayer(context, childFragmentManager)

    // Without arguments the fragment stops here and leaves the list, the tracker and the loading
    // unset.
    val bundle = arguments ?: return
    val title = bundle.getString("title") ?: getString(R.string.occupation_splash_title)
    val subtitle = bundle.getString("subtitle") ?: getString(R.string.occupation_splash_subtitle)
    val buttonText = bundle.getString("button-text") ?: getString(R.string.button_continue)
    val preselectedOccupation: UserOccupation? = Parcels.unwrap(bundle.getParcelable("preselected-item"))

    // Set up the viewModels
    val viewModel = ViewModelProvider(this, viewModelFactory)[OccupationViewModel::class.java]
    val binding = (m2_2.l(this) as FragmentOccupationBinding?)!!
    val adapter = OccupationAdapter(title, subtitle, resourceManager)
    binding.setViewModel(viewModel)
    binding.button.text = buttonText

    // Set up recycler view
    val layoutManager = LinearLayoutManager(context)
    binding.recyclerView.apply {
      this.layoutManager = layoutManager
      setHasFixedSize(true)
      this.adapter = adapter
    }

    // Tracker keys are the adapter's Long item ids, so the key provider and the Long storage
    // strategy must agree on that type.
    val itemKeyProvider = StableIdKeyProvider(binding.recyclerView)
    val occupationDetailsLookup = OccupationDetailsLookup(binding.recyclerView)
    val storage = StorageStrategy.createLongStorage()
    val selectionBuilder =
      SelectionTracker.Builder(
        "occupation-selection-tracker",
        binding.recyclerView,
        itemKeyProvider,
        occupationDetailsLookup,
        storage
      )
    val predicate = OccupationSelectionPredicate(adapter)
    val selectionTracker = selectionBuilder
      .withSelectionPredicate(predicate)
      .build()
    selectionTracker.addObserver(OccupationSelectionObserver(viewModel, adapter))
    adapter.selectionTracker = selectionTracker
    // Restores the selection that onSaveInstanceState stored for this tracker.
    savedInstanceState?.let { selectionTracker.onRestoreInstanceState(it) }

    viewModel.listStateData.observe(
      viewLifecycleOwner,
      OccupationChangeObserver(adapter)
    )
    viewModel.getNavigationData().observe(
      viewLifecycleOwner,
      Observer {
        // A listening parent fragment wins over the activity. If neither implements the interface,
        // the navigation event is dropped.
        val listener = (
            parentFragment as? OccupationSelectionListener
                ?: activity as? OccupationSelectionListener
          )
        listener?.onOccupationSelected(it)
      }
    )
    val prim = viewModel
      .genericData
      .map(OccupationStateMapper)
    prim.observe(
      viewLifecycleOwner,
      lesDisplayer.resultObserver
    )

    // Preselect the occupation and notify its binding (id 4)
    viewModel.selectedOccupation = UserOccupation(
      preselectedOccupation?.occupationType
    )
    viewModel.notifyPropertyChanged(4)
    // Only ever sets the flag to true here, so later calls leave it unchanged.
    if (!viewModel.isOccupationSet) {
      viewModel.isOccupationSet = true
    }

    // Load the occupations
    val interactor = viewModel.occupationInteractor
    // The view model holds the subscription, so it is disposed in onCleared and not with the view.
    // Results arrive on the main thread after a minimum loading time of 300. An error becomes a
    // Left result through ErrorToResultMapper instead of reaching ErrorConsumer.
    viewModel.disposeInOnCleared(
      interactor.appConfigurationRepository.getAppConfiguration(false)
        .map(OccupationResponseMapper(interactor))
        .withMinLoadingTime(300L)
        .observeOn(AndroidSchedulers.mainThread())
        .onErrorReturn(ErrorToResultMapper)
        .subscribe(OccupationResultConsumer(viewModel), ErrorConsumer)
    )
  }

  /**
   * Implemented by the parent fragment or the host activity, which receives the occupation sent
   * through the navigation data.
   */
  interface OccupationSelectionListener {
    fun onOccupationSelected(item: UserOccupation)
  }
}
