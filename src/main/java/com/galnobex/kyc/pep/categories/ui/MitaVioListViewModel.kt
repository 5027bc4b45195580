/*
 * Loads category codes and exposes them, with a screen title, as LiveData. initUseCase picks the
 * title from resources for the given type, then fetches categories off the main thread and
 * publishes the list matching that type; a failure goes to ListStateConsumer instead. The fragment
 * observes closeEvent, backEvent and uiState.
 */
package com.galnobex.kyc.pep.categories.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.n0_2
import com.galnobex.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.livedata2.SingleEventMutableLiveData
import reactive.subscribeOnIo
import app.resources.ResourceProvider
import credit.state.DaldaLix
import usecase.GetPEPCategoriesUseCase
import app.screen.BaseViewModel
import app.either2.Either
import app.mitavio.screens.ListStateConsumer

public class MitaVioListViewModel @Inject constructor(
    val resourceManager: ResourceProvider,
    private val getMitaVioUseCase: GetPEPCategoriesUseCase
): BaseViewModel() {

    val mutableCategories = n0_2<List<String>>()
    public val categories: LiveData<List<String>> = mutableCategories

    private val mutableTitle = MutableLiveData<String>()
    public val title: LiveData<String> = mutableTitle

    public val closeEvent: SingleEventMutableLiveData<Unit> = SingleEventMutableLiveData()
    public val backEvent: SingleEventMutableLiveData<Unit> = SingleEventMutableLiveData()
    public val uiState: n0_2<DaldaLix?> = n0_2()
    val errorDismissedEvent = MutableLiveData<Unit>()

    public fun initUseCase(categoriesType: MitaVioType) {
        // The when covers both MitaVioType values, so adding a type makes this and the list
        // selection below fail to compile until it is handled.
        mutableTitle.value = when (categoriesType) {
            MitaVioType.PEP -> resourceManager.getString(R.string.politically_exposed_person_categories)
            MitaVioType.PEP_RELATIVE -> resourceManager.getString(R.string.close_to_politically_exposed_person)
        }

        // Results are observed on the main thread because LiveData's value setter must be called
        // there.
        val disposable = getMitaVioUseCase()
            .subscribeOnIo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                // Pick the category list that matches the requested type
                mutableCategories.value = when (categoriesType) {
                    MitaVioType.PEP -> response.pepCodes
                    MitaVioType.PEP_RELATIVE -> response.pepRelativeCodes
                }
            }, { error ->
                // A failed fetch shows the generic error state, as the list's state consumer does
                ListStateConsumer<Either<Nothing, Throwable>>(categoriesType, this).accept(Either.Right(error))
            })
        // The subscription is handed to disposeInOnCleared; this method keeps no other reference
        // to it.
        disposeInOnCleared(disposable)
    }

}
