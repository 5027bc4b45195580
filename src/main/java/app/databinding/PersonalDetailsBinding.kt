/*
 * Binds a registration form's error messages and the submit button's enabled state to a
 * PersonalDetailsViewModel. The view model is itself registered as an observable in slot 2, so
 * whole-model changes and its property 4 arrive through onFieldChange alongside the three error
 * LiveData. Each change sets a bit in mDirtyFlags and requests a rebind. executeBindings takes a
 * snapshot of the flags and clears them, re-reads only what the set bits cover, re-registers the
 * LiveData observers and applies the values to the input layouts and the button.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.registration.details.PersonalDetailsViewModel
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.galnobex.R.id as ViewIds

public class PersonalDetailsBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : LoginFormBinding(bindingComponent, view, os[3] as TextInputLayout, os[4] as Button, os[2] as
    TextInputLayout, os[14] as AppCompatEditText, os[12] as TextInputEditText,
        os[11] as TextInputEditText, os[5] as ImageButton, os[15] as CircularProgressIndicator,
        os[13] as TextView, os[6] as TextView, os[1] as TextInputLayout) {
    public companion object {
        /**
         * Slots 5 to 15 of the sixteen-slot array that mapBindings fills are views found by id.
         * Several of them are cast and passed to the superclass even though no expression binds
         * them.
         */
        @JvmField
        public val sViewsWithIds: SparseIntArray =
            run {
                val sparseIntArray = SparseIntArray()
                sparseIntArray.put(ViewIds.ibBack, 5)
                sparseIntArray.put(ViewIds.tvPrimary, 6)
                sparseIntArray.put(ViewIds.formContainer, 7)
                sparseIntArray.put(ViewIds.tvCurrency, 8)
                sparseIntArray.put(ViewIds.spCountry, 9)
                sparseIntArray.put(ViewIds.vSpinnerBottom, 10)
                sparseIntArray.put(ViewIds.etUserName, 11)
                sparseIntArray.put(ViewIds.etEmail, 12)
                sparseIntArray.put(ViewIds.tvDateOfBirth, 13)
                sparseIntArray.put(ViewIds.etBirthDate, 14)
                sparseIntArray.put(ViewIds.progressBar, 15)
                sparseIntArray
            }
    }

    /**
     * The private constructor indexes into this array, so the slot count and indices must match
     * the layout.
     */
    public constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 16, null, sViewsWithIds)
    )

    /**
     * Bits: 0x1 emailErrors, 0x2 codeErrors, 0x4 model, 0x8 birthDateErrors, 0x10 property 4, 0x20
     * full invalidation. Starting at -1 keeps all bits set until init runs.
     */
    @JvmField
    public var mDirtyFlags: Long = -1L

    /**
     * Clears the mapping tags, links this binding to the root view and schedules a first full
     * pass.
     */
    init {
        emailLayout.setTag(null)
        submitButton.setTag(null)
        passwordLayout.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        codeLayout.setTag(null)
        view.setTag(androidx.databinding.library.R.id.dataBinding, this)
        invalidateAll()
    }

    public override fun invalidateAll() {
        synchronized(this) {
                // 32 is the 0x20 bit, which every mask in executeBindings includes.
                mDirtyFlags = 32L
        }
        requestRebind()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    public override fun onFieldChange(localFieldId: Int,
        obj: Any?,
        fieldId: Int): Boolean {
        // Slots 0, 1 and 3 are the error LiveData registered in executeBindings; slot 2 is the
        // view model registered in setModel.
        when (localFieldId) {
            0 -> {
                return onChangeModelEmailErrors(obj as LiveData<String>?, fieldId)
            }
            1 -> {
                return onChangeModelCodeErrors(obj as LiveData<String>?, fieldId)
            }
            2 -> {
                return onChangeModel(obj as PersonalDetailsViewModel?, fieldId)
            }
            3 -> {
                return onChangeModelBirthDateErrors(obj as LiveData<String>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeModelEmailErrors(model: LiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeModelCodeErrors(model: LiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeModel(model: PersonalDetailsViewModel?, fieldId: Int): Boolean {
        // fieldId 0 means the whole model changed and sets the model bit, which every mask
        // contains. Property 4 sets only 0x10, so the next pass re-reads just submitEnabled and
        // leaves the error fields untouched.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
            // Property id of the submit-enabled flag
            4 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeModelBirthDateErrors(model: LiveData<String>?, fieldId: Int):
            Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    public override fun setModel(model: PersonalDetailsViewModel?) {
        // Registering in slot 2 replaces whatever object was observed there before, so property
        // changes from a previous model no longer reach this binding.
        updateRegistration(2, model)
        this.mModel = model
        synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
        }
        // Binding variable id of the model
        notifyPropertyChanged(55)
        requestRebind()
    }

    public override fun executeBindings() {
        var dirty: Long
        synchronized(this) {
                dirty = mDirtyFlags
                mDirtyFlags = 0L
        }
        var modelEmailErrorsValue: String? = null
        var modelSubmitEnabled = false
        var modelCodeErrorsValue: String? = null
        var modelBirthDateErrorsValue: String? = null
        val model: PersonalDetailsViewModel? = this.mModel
        // 0x3f is all six bits, so this block is skipped only when nothing is dirty.
        if ((dirty and 0x3fL) != 0L) {
            if ((dirty and 0x25L) != 0L) {
                val modelEmailErrors: LiveData<String>? = model?.emailErrors
                updateLiveDataRegistration(0, modelEmailErrors)
                modelEmailErrorsValue = modelEmailErrors?.value
            }
            if ((dirty and 0x34L) != 0L) {
                // submitEnabled is read as a plain property rather than LiveData, so it refreshes
                // only on the model bit, property 4 or a full pass. A null model gives false.
                modelSubmitEnabled = model?.submitEnabled ?: false
            }
            if ((dirty and 0x26L) != 0L) {
                val modelCodeErrors: LiveData<String>? = model?.codeErrors
                updateLiveDataRegistration(1, modelCodeErrors)
                modelCodeErrorsValue = modelCodeErrors?.value
            }
            // 0x2c covers a full pass, birthDateErrors and the model; the same mask gates where
            // that value is applied below.
            if ((dirty and 0x2cL) != 0L) {
                val modelBirthDateErrors: LiveData<String>? = model?.birthDateErrors
                updateLiveDataRegistration(3, modelBirthDateErrors)
                modelBirthDateErrorsValue = modelBirthDateErrors?.value
            }
        }
        if ((dirty and 0x2cL) != 0L) {
            this.emailLayout.setError(modelBirthDateErrorsValue)
        }
        if ((dirty and 0x34L) != 0L) {
            this.submitButton.setEnabled(modelSubmitEnabled)
        }
        if ((dirty and 0x25L) != 0L) {
            this.passwordLayout.setError(modelEmailErrorsValue)
        }
        if ((dirty and 0x26L) != 0L) {
            this.codeLayout.setError(modelCodeErrorsValue)
        }
    }

    /**
     * No variable can be set by id; setModel is the only way to supply the model.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
