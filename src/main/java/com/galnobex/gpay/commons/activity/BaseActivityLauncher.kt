/*
 * Wraps an ActivityResultLauncher so subclasses fix the input type; launch forwards to it, and
 * DefaultInput is a parcelable placeholder for launches needing no data.
 */
package com.galnobex.gpay.commons.activity

import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import kotlinx.parcelize.Parcelize

public abstract class BaseActivityLauncher<InputT : Parcelable> {
    public val contract: ActivityResultLauncher<InputT>

    constructor(resultLauncher: ActivityResultLauncher<InputT>) {
        this.contract = resultLauncher
    }

    public fun launch(input: InputT) {
        contract.launch(input)
    }

    @Parcelize
    public object DefaultInput: Parcelable
}
