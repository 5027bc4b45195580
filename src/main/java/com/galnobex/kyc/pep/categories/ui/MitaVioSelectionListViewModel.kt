package com.galnobex.kyc.pep.categories.ui

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.n0_2
import app.either2.Either
import app.livedata2.SingleEventMutableLiveData
import app.mitavio.screens.SelectionStateConsumer
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import com.galnobex.R
import com.galnobex.kyc.pep.categories.domain.model.MitaVioSelection
import credit.state.DaldaLix
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import reactive.subscribeOnIo
import usecase.GetPEPCategoriesUseCase
import javax.inject.Inject

/**
 * The PEP category selection list: the categories of one type with their check marks; confirming
 * hands the selected codes on through confirmEvent.
 */
class MitaVioSelectionListViewModel @Inject constructor(
    val resourceManager: ResourceProvider,
    private val getMitaVioUseCase: GetPEPCategoriesUseCase
) : BaseViewModel() {

    private val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle

    /** The shown items; SelectionStateConsumer fills it once the categories arrive. */
    val categoryItems: SnapshotStateList<SelectionModel> = mutableStateListOf()
    val categories: List<SelectionModel> get() = categoryItems

    /** The codes checked so far, preselected ones included. */
    val selectedCodes: MutableSet<String> = LinkedHashSet()

    val loadingState = n0_2<Boolean>()
    val loading: LiveData<Boolean> = loadingState

    val errorState = n0_2<DaldaLix?>()
    val errorDismissedEvent = MutableLiveData<Unit>()
    val closeEvent = SingleEventMutableLiveData<Unit>()
    val infoEvent = SingleEventMutableLiveData<SelectionModel>()
    val confirmEvent = SingleEventMutableLiveData<List<String>>()

    val buttonText: String get() = resourceManager.getString(R.string.confirm)

    fun initUseCase(selection: MitaVioSelection) {
        mutableTitle.value = when (selection.mitaVioType) {
            MitaVioType.PEP -> resourceManager.getString(R.string.politically_exposed_person_categories)
            MitaVioType.PEP_RELATIVE -> resourceManager.getString(R.string.close_to_politically_exposed_person)
        }
        // The consumer reads the categories as a Left and a failure as a Right.
        val disposable = getMitaVioUseCase()
            .map<Either<Any, Throwable>> { Either.Left(it) }
            .onErrorReturn { Either.Right(it) }
            .subscribeOnIo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SelectionStateConsumer(selection.mitaVioType, selection.preselectedCategories, this))
        disposeInOnCleared(disposable)
    }

    fun onCloseClick() {
        closeEvent.sendEvent(Unit)
    }

    /** Checks or unchecks the category, as the consumer marks preselected codes. */
    fun onCategoryClick(category: SelectionModel, selected: Boolean) {
        if (selected) selectedCodes.add(category.code) else selectedCodes.remove(category.code)
        val index = categoryItems.indexOfFirst { it.code == category.code }
        if (index >= 0) categoryItems[index] = category.copy(selected = selected)
    }

    fun onCategoryInfoClick(category: SelectionModel, selected: Boolean) {
        infoEvent.sendEvent(category)
    }

    fun onConfirmClick() {
        confirmEvent.sendEvent(selectedCodes.toList())
    }
}
