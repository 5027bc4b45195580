/*
 * Defines the outcomes the provider edit screen reports back as parcelable values: saved changes,
 * cancelled edits, deletion, or a subscription id to edit.
 */
package com.galnobex.utility_bills.provider.edit_utility_provider.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ManageUbProviderResult : Parcelable {

    @Parcelize
    data class EditProvider(val subscriptionId: String) : ManageUbProviderResult()
    @Parcelize
    object CanceledSaveChanged : ManageUbProviderResult()
    @Parcelize
    object SavedChanges : ManageUbProviderResult()
    @Parcelize
    object ProviderDeleted : ManageUbProviderResult()
}
