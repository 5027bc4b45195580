/*
 * Base dialog fragment that inflates the layout named by its subclass. It forwards cancel and
 * dismiss events to replaceable callbacks and holds optional listeners for two buttons. An empty
 * arguments bundle is created at construction, so callers can put values into it before the
 * fragment is shown.
 */
package com.galnobex.core.daldalix

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

abstract class DaldaLixDialogFragment : DialogFragment() {

    fun interface PrimaryButtonListener {
        fun onButtonClick()
    }

    fun interface SecondaryButtonListener {
        fun onButtonClick()
    }


    var primaryListener: PrimaryButtonListener? = null
    var secondaryListener: SecondaryButtonListener? = null


    var dismissCallback: Function0<Unit> = EmptyDismissCallback

    /** Runs when the dialog is cancelled (back or outside touch). */
    var onCancelCallback: () -> Unit = {}


    @get:LayoutRes
    abstract val layoutRes: Int

    init {
        // Created here so builders can write into arguments right after construction.
        arguments = Bundle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutRes, container, false)
    }


    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel is followed by a dismiss, so onCancelCallback runs before dismissCallback.
        onCancelCallback()
    }

    /**
     * Final, so subclasses can't change dismissal handling, and dismissCallback runs on every
     * dismiss.
     */
    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback.invoke()
    }


    object EmptyDismissCallback : Function0<Unit> {
        override fun invoke() {
            // do nothing!
        }
    }

}
