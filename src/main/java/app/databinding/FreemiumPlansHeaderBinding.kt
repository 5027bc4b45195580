/*
 * Binds a summary-item layout's icon, title and subtitle to three plain properties. Each setter
 * stores its value, sets its own bit in mDirtyFlags (title 0x1, count 0x2, subtitle 0x4) and
 * requests a rebind. executeBindings then writes only the views whose bits are set. invalidateAll
 * uses bit 0x8, which every mask includes, so all three views are rewritten.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.R


class FreemiumPlansHeaderBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : SummaryItemBinding(bindingComponent, root, bindings[1] as ImageView, bindings[2] as TextView, bindings[3] as TextView) {
    // Bit set of bindings that still have to be executed.
    var mDirtyFlags = -1L

    /**
     * mapBindings uses four slots: the root at 0 and the icon, title and subtitle at 1 to 3. There
     * are no includes and no id-only views.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null))

    init {
        this.mIconView.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.mTitleText.setTag(null)
        this.mSubtitleText.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Example: after setCount alone the flags are 0x2, so only the 0xa check passes and only the
     * icon changes.
     */
    public override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val title = mTitle
        val count = mCount
        val subtitle = mSubtitle
        val titleDirty = 9L and dirtyFlags
        val subtitleDirty = dirtyFlags and 0xcL
        // The count value is used as a drawable resource id.
        if ((0xaL and dirtyFlags) != 0L) {
            val view = mIconView
            // -1 leaves the current image untouched
            if (count != -1) {
                view.setImageResource(count)
            }
        }
        if (titleDirty != 0L) {
            TextViewBindingAdapter.setText(mTitleText, title)
        }
        if (subtitleDirty != 0L) {
            TextViewBindingAdapter.setText(mSubtitleText, subtitle)
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so there is never a change to report.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Bit 0x2 refreshes only the icon.
     */
    override fun setCount(count: Int) {
        this.mCount = count
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(25)
        requestRebind()
    }

    override fun setTitle(title: String?) {
        this.mTitle = title
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(27)
        requestRebind()
    }

    override fun setSubtitle(subtitle: String?) {
        this.mSubtitle = subtitle
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(53)
        requestRebind()
    }

    /**
     * Always returns false, so each property has to be set through its own setter.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
