/*
 * Binds one transaction row: an avatar image and five text views inside a clickable root layout,
 * all fed by ten LiveData values of the TransactionViewModel set through setProfile. setProfile
 * and onFieldChange each OR one bit into mDirtyFlags and request a rebind. executeBindings takes
 * and clears the flags under lock, re-reads and re-registers only the flagged LiveData, and
 * updates only the views that depend on them. Colours arrive as resource ids and are applied only
 * when non-zero. A tap on the row posts an InstallmentPaidHandler built from the current
 * transaction into the view model's mutableEvents.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import app.image.ImageSource
import app.imageloader.bindImage
import app.support2.LottieAndCacheHelper
import app.transactions.history2.TransactionViewModel
import com.galnobex.R
import com.galnobex.transactions.domain.model.hasPayload
import de.hdodenhof.circleimageview.CircleImageView
import events.InstallmentPaidHandler

class TransactionItemBinding : ProfileBinding2, callback.ClickHandler.ClickCallback {
    /**
     * Bits 0x1 to 0x200 follow the local ids in onFieldChange: time, operationColor, amount,
     * statusColor, bitRequestable, title, description, bitInProgress, icon, bitUnavailable. 0x400
     * is the profile variable and 0x800 is a full rebind. Every bit stays set until the
     * constructor's invalidateAll.
     */
    var mDirtyFlags: Long = -1

    val mClickListener: callback.ClickHandler

    val rootLayout: ConstraintLayout

    // The base class's text views under the names this binding gives them.
    val name: TextView get() = nameText
    val email: TextView get() = emailText
    val phone: TextView get() = phoneText
    val address: TextView get() = addressText
    val role: TextView get() = statusText

    /**
     * Maps the layout into nine slots: 0 is the root layout, 1 the avatar, 2 to 6 the text views,
     * and 7 and 8 the two views listed in sViewsWithIds.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        view: View
    ) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds)) {
    }

    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent, root, bindings[1] as CircleImageView,
        bindings[5] as TextView,
        bindings[4] as TextView,
        bindings[3] as TextView,
        bindings[6] as TextView,
        bindings[2] as TextView
    ) {
        this.avatarImage.setTag(null)
        this.rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.setTag(null)
        this.name.setTag(null)
        this.email.setTag(null)
        this.phone.setTag(null)
        this.address.setTag(null)
        this.role.setTag(null)
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        // onClick does not read the source id given here.
        mClickListener = callback.ClickHandler(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so pending bits collapse into the full-rebind bit. Every
            // mask below includes that bit, so all ten LiveData are re-read and the row listener
            // is attached again.
            mDirtyFlags = 0x800L
        }
        requestRebind()
    }

    // A fieldId of 0 means the observed value itself changed.
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Local id n sets bit 1 shl n in mDirtyFlags and is the same id passed to
            // updateLiveDataRegistration for that LiveData. For example, id 8 (the icon) sets
            // 0x100. Unknown ids return false.
            0 -> return onChangeProfileTime(`object` as LiveData<*>?, fieldId)
            1 -> return onChangeProfileOperationColor(`object` as LiveData<*>?, fieldId)
            2 -> return onChangeProfileAmount(`object` as LiveData<*>?, fieldId)
            3 -> return onChangeProfileStatusColor(`object` as LiveData<*>?, fieldId)
            4 -> return onChangeProfileBitRequestable(`object` as LiveData<*>?, fieldId)
            5 -> return onChangeProfileTitle(`object` as LiveData<*>?, fieldId)
            6 -> return onChangeProfileDescription(`object` as LiveData<*>?, fieldId)
            7 -> return onChangeProfileBitInProgress(`object` as LiveData<*>?, fieldId)
            8 -> return onChangeProfileIcon(`object` as LiveData<*>?, fieldId)
            9 -> return onChangeProfileBitUnavailable(`object` as LiveData<*>?, fieldId)
        }
        return false
    }

    private fun onChangeProfileTime(profileTime: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeProfileOperationColor(profileOperationColor: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeProfileAmount(profileAmount: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeProfileStatusColor(profileStatusColor: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeProfileBitRequestable(profileBitRequestable: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeProfileTitle(profileTitle: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeProfileDescription(profileDescription: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    private fun onChangeProfileBitInProgress(profileBitInProgress: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    private fun onChangeProfileIcon(profileIcon: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    private fun onChangeProfileBitUnavailable(profileBitUnavailable: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    override fun setProfile(profile: TransactionViewModel?) {
        this.profile = profile
        synchronized(this) {
            // Sets 0x400, which every field mask includes, so a new profile has all ten LiveData
            // re-read and re-registered in the next executeBindings.
            mDirtyFlags = mDirtyFlags or 0x400L
        }
        notifyPropertyChanged(55)
        requestRebind()
    }

    override fun onClick(sourceView: Int) {
        // Does nothing when there is no profile or no current transaction.
        val profile = this.profile ?: return
        val transaction = profile.currentTransaction ?: return

        // The handler receives the transaction key, whether the transaction has the
        // "bit-credit-info" payload, and the transaction's timestamp.
        profile.mutableEvents
            .value = InstallmentPaidHandler(
            transaction.key,
            transaction.hasPayload("bit-credit-info"),
            transaction.timestamp
        )
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val profile: TransactionViewModel? = this.profile
        var bitRequestable = false
        var title: String? = null
        var description: String? = null
        var bitInProgress = false
        var bitUnavailable = false
        var time: String? = null
        var operationColor = 0
        var amount: String? = null
        var statusColor = 0
        var image: ImageSource? = null
        // 0xfff is the union of all twelve bits. Each inner mask is 0xc00 plus one field bit, so a
        // profile change or full rebind re-reads everything, while a single LiveData change
        // re-reads only itself. Example: an amount change leaves 0x4, which matches only 0xc04, so
        // only name's text is rewritten.
        if (dirtyFlags and 0xfffL != 0L) {
            if (dirtyFlags and 0xc01L != 0L) {
                val profileTime: LiveData<*>? = if (profile != null) profile.time else null
                // Each registration is re-pointed at the current profile's LiveData, or at null
                // when there is no profile, so only the profile in use feeds onFieldChange.
                updateLiveDataRegistration(0, profileTime)
                time = profileTime?.value as String?
            }
            if (dirtyFlags and 0xc02L != 0L) {
                val profileOperationColor: LiveData<*>? = if (profile != null) profile.operationColor else null
                updateLiveDataRegistration(1, profileOperationColor)
                // safeUnbox turns a null colour into 0, which the view code below treats as no
                // colour to apply.
                operationColor = ViewDataBinding.safeUnbox(profileOperationColor?.value as Int?)
            }
            if (dirtyFlags and 0xc04L != 0L) {
                val profileAmount: LiveData<*>? = if (profile != null) profile.amount else null
                updateLiveDataRegistration(2, profileAmount)
                amount = profileAmount?.value as String?
            }
            if (dirtyFlags and 0xc08L != 0L) {
                val profileStatusColor: LiveData<*>? = if (profile != null) profile.statusColor else null
                updateLiveDataRegistration(3, profileStatusColor)
                statusColor = ViewDataBinding.safeUnbox(profileStatusColor?.value as Int?)
            }
            if (dirtyFlags and 0xc10L != 0L) {
                val profileBitRequestable: LiveData<*>? = if (profile != null) profile.bitRequestable else null
                updateLiveDataRegistration(4, profileBitRequestable)
                // A null Boolean unboxes to false here, as it does for the other two flags.
                bitRequestable = ViewDataBinding.safeUnbox(profileBitRequestable?.value as Boolean?)
            }
            if (dirtyFlags and 0xc20L != 0L) {
                val profileTitle: LiveData<*>? = if (profile != null) profile.title else null
                updateLiveDataRegistration(5, profileTitle)
                title = profileTitle?.value as String?
            }
            if (dirtyFlags and 0xc40L != 0L) {
                val profileDescription: LiveData<*>? = if (profile != null) profile.description else null
                updateLiveDataRegistration(6, profileDescription)
                description = profileDescription?.value as String?
            }
            if (dirtyFlags and 0xc80L != 0L) {
                val profileBitInProgress: LiveData<*>? = if (profile != null) profile.bitInProgress else null
                updateLiveDataRegistration(7, profileBitInProgress)
                bitInProgress = ViewDataBinding.safeUnbox(profileBitInProgress?.value as Boolean?)
            }
            if (dirtyFlags and 0xd00L != 0L) {
                val profileIcon: LiveData<*>? = if (profile != null) profile.icon else null
                updateLiveDataRegistration(8, profileIcon)
                image = profileIcon?.value as ImageSource?
            }
            if (dirtyFlags and 0xe00L != 0L) {
                val profileBitUnavailable: LiveData<*>? = if (profile != null) profile.bitUnavailable else null
                updateLiveDataRegistration(9, profileBitUnavailable)
                bitUnavailable = ViewDataBinding.safeUnbox(profileBitUnavailable?.value as Boolean?)
            }
        }
        // batch finished
        if (dirtyFlags and 0xd00L != 0L) {
            // Runs on a profile change, a full rebind or an icon change; image is null when there
            // is no profile or no icon value.
            avatarImage.bindImage(image)
        }
        if (dirtyFlags and 0x800L != 0L) {
            // The listener object never changes, so it is attached only on a full rebind.
            rootLayout.setOnClickListener(mClickListener)
        }
        if (dirtyFlags and 0xc04L != 0L) {
            // name shows the amount and, in the next step, takes the status colour.
            TextViewBindingAdapter.setText(this.name, amount)
        }
        if (dirtyFlags and 0xc08L != 0L) {
            // A zero value skips the call, so the text keeps its previous colour instead of
            // resolving resource id 0; getColor expects a colour resource id.
            if (statusColor != 0) {
                this.name.setTextColor(this.name.context.getColor(statusColor))
            }
        }
        if (dirtyFlags and 0xc80L != 0L) {
            // email is enabled by bitInProgress and shown or hidden by bitRequestable; each has
            // its own bit, so either can change alone.
            this.email.isEnabled = bitInProgress
        }
        if (dirtyFlags and 0xc10L != 0L) {
            this.email.setVisibility(LottieAndCacheHelper.toVisibility(bitRequestable))
        }
        if (dirtyFlags and 0xc40L != 0L) {
            // phone shows the description, and its visibility follows bitUnavailable.
            TextViewBindingAdapter.setText(this.phone, description)
        }
        if (dirtyFlags and 0xe00L != 0L) {
            this.phone.setVisibility(LottieAndCacheHelper.toVisibility(bitUnavailable))
        }
        if (dirtyFlags and 0xc01L != 0L) {
            // address shows the time in the operation colour, which uses the same zero rule as
            // name's status colour.
            TextViewBindingAdapter.setText(this.address, time)
        }
        if (dirtyFlags and 0xc02L != 0L) {
            if (operationColor != 0) {
                this.address.setTextColor(this.address.context.getColor(operationColor))
            }
        }
        if (dirtyFlags and 0xc20L != 0L) {
            // role shows the title.
            TextViewBindingAdapter.setText(this.role, title)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.barrierAmountAndTime, 7)
            sViewsWithIds.put(R.id.view2, 8)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
