package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import com.galnobex.R
import com.galnobex.phyre_design.view.money.MoneyView
import injection.PendingAuthViewModel
import injection.RejectPaymentAction

/**
 * Binding of fragment_pending_3d_auth_confirmation: the amount, merchant name and address follow
 * [model]'s LiveData; the first button asks for the PIN and the second rejects the payment.
 */
class FragmentPending3dAuthConfirmationBinding private constructor(root: View, bindings: Array<Any?>) :
    ViewDataBinding(null, root, 3) {

    val amount = bindings[1] as MoneyView
    val merchantName = bindings[2] as TextView
    val merchantUrl = bindings[3] as TextView
    val authorizeButton = bindings[4] as Button
    val rejectButton = bindings[5] as Button
    val toolbar = bindings[6] as Toolbar

    /** Set by every change, cleared once the views show it; the library runs executeBindings only while set. */
    private var dirty = true

    var model: PendingAuthViewModel? = null
        set(value) {
            field = value
            dirty = true
            requestRebind()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun executeBindings() {
        val model = model ?: return
        dirty = false
        updateLiveDataRegistration(0, model.amount)
        updateLiveDataRegistration(1, model.merchantName)
        updateLiveDataRegistration(2, model.merchantUrl)
        amount.setMoney(model.amount.value)
        merchantName.text = model.merchantName.value
        merchantUrl.text = model.merchantUrl.value
        authorizeButton.setOnClickListener { model.requestAuthorization() }
        rejectButton.setOnClickListener { RejectPaymentAction(model).invoke() }
    }

    /** Any change of the three LiveData rebinds. */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        dirty = true
        return true
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = dirty

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPending3dAuthConfirmationBinding {
            val root = inflater.inflate(R.layout.fragment_pending_3d_auth_confirmation, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentPending3dAuthConfirmationBinding(root, mapBindings(null, root, 7, null, BY_ID))
        }

        /** The toolbar is found by its id, after the five tagged views. */
        private val BY_ID = android.util.SparseIntArray().apply { put(R.id.toolbar, 6) }
    }
}
