package com.galnobex.core.view

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.galnobex.GalnoBex
import app.crypto.CryptoUtils
import app.settings2.ViewUtils

/**
 * [RecyclerView] implementation used to show a horizontal items list that can notify when
 * an item view is selected.
 *
 * The adapter adds spacing views at the beginning and at the end, those item views are
 * not considered actual items and will not trigger any action related to item selection
 * or item long press
 */
class HorizontalItemsRecyclerView(context: Context, attributeSet: AttributeSet?) :
    RecyclerView(context, attributeSet) {

    val horizontalLayoutManager = LayoutManager(context, this)
    val defaultItemCount = 1
    var defaultItemPosition = 1

    lateinit var itemsAdapter: ItemsAdapter

    /**
     * This is replaced by setupSnapHelper. currentItemId always reads the current helper.
     */
    var snapHelper: SnapHelper = androidx.recyclerview.widget.LinearSnapHelper()

    @JvmField
    var actionListener: ActionListener? = null

    /**
     * @return the view id centered in the screen, or null if it can't be calculated
     */
    val currentItemId: Int?
        get() {
            // This is a view id, not an adapter position.
            return snapHelper.findSnapView(horizontalLayoutManager)?.id
        }

    init {
        addItemDecoration(SpacingItemDecoration())

        layoutManager = horizontalLayoutManager

        // notifies when the first completely visible item changes
        addOnScrollListener(object : OnScrollListener() {
            // Starts at -1, the value also returned when no item is fully visible. The first
            // scroll that fully shows an item always notifies.
            var lastPosition: Int = -1
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val visibleItemPosition =
                    horizontalLayoutManager.findFirstCompletelyVisibleItemPosition()
                if (visibleItemPosition != lastPosition) {
                    actionListener?.onScrolledToPosition()
                    lastPosition = visibleItemPosition
                }
            }
        })
    }

    override fun onFilterTouchEventForSecurity(ev: MotionEvent): Boolean {
        // A touch is dispatched only when both filterOverlayTouch and the framework's own filter
        // accept it.
        return CryptoUtils.filterOverlayTouch(GalnoBex.instance, ev) && super.onFilterTouchEventForSecurity(ev)
    }

    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
        // Posted so the selection is read after the scroll request is processed, not in the same
        // call.
        Handler().post {
            // once scrolled to position, notify about selection (onItemSelected is the item's own
            // click: the top-up page asks there to remove the card)
            getSelectedItem()?.let { actionListener?.onScrolledToPosition() }
        }
    }

    /**
     * @return the selected item, if it can be calculated
     */
    fun getSelectedItem(): Any? {
        // itemsAdapter is lateinit, so this throws if setupAdapter was never called.
        val adapter = itemsAdapter
        // only real items count, not the leading spacing item
        val pos = horizontalLayoutManager.findFirstCompletelyVisibleItemPosition()

        // Position 0 is the leading spacer, so position 1 maps to items[0]. Position 0, the
        // trailing spacer at items.size + 1, and -1 all give null through getOrNull.
        val itemPosition = pos - 1
        val items = adapter.items
        return items.getOrNull(itemPosition)
    }

    fun setActionListener(listener: ActionListener) {
        actionListener = listener
    }

    fun setupAdapter(adapter: ItemsAdapter) {
        setAdapter(adapter)
        itemsAdapter = adapter
        // actionListener is read at call time, so setActionListener may be called before or after
        // this.
        itemsAdapter.listener = object : ItemsAdapter.ItemListener {
            override fun onItemClicked(item: Any) {
                actionListener?.onItemSelected(item)
            }

            override fun onItemLongClicked(item: Any?) {
                actionListener?.onItemLongPressed(item)
            }

            override fun onItemsCleared() {
                actionListener?.onItemsCleared()
            }
        }
    }

    fun setupSnapHelper(snapHelper: SnapHelper) {
        this.snapHelper = snapHelper
        snapHelper.attachToRecyclerView(this)
    }

    interface ActionListener {

        fun onItemSelected(item: Any)

        fun onItemLongPressed(item: Any?)

        fun onItemsCleared()

        fun onScrolledToPosition()
    }

    /**
     * Adds spacing before the first view and after the last view when there are more items
     * than [defaultItemCount].
     */
    inner class SpacingItemDecoration : ItemDecoration() {

        /**
         * 30 dp is converted to pixels once, when the decoration is created.
         */
        private val spacing = ViewUtils.dpToPx(30, context)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            with(view) {
                val itemPosition = parent.getChildAdapterPosition(view)
                val itemCount = state.itemCount

                // getChildAdapterPosition returns -1 for views being removed, so they get no
                // offset. With one position or fewer, no spacing is applied.
                when {
                    itemCount > defaultItemCount && itemPosition == itemCount - 1 -> outRect.right =
                        spacing.toInt()
                    itemCount > defaultItemCount && itemPosition == 0 -> outRect.left = spacing.toInt()
                }
            }
        }
    }

    /**
     * Horizontal [LinearLayoutManager] that measures its children to fill most of its space.
     */
    inner class LayoutManager(context: Context, recyclerView: RecyclerView) :
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

        /**
         * Calculates the view sizes. The view is supposed to take 85% of the width and
         * 100% of the height.
         */
        override fun measureChildWithMargins(
            child: View,
            parentWidthUsed: Int,
            parentHeightUsed: Int,
        ) {

            // The measure call at the end decides the child's final size.
            super.measureChildWithMargins(child, parentWidthUsed, parentHeightUsed)

            val layoutParams = child.layoutParams as RecyclerView.LayoutParams

            // For example, a width of 1080 px gives items 918 px wide. The height is the full
            // recycler height.
            val itemViewWidth = (width * 0.85f).toInt()
            val itemViewHeight = height

            // A fixed layout width still takes precedence. match_parent takes the 85% size minus
            // padding, margins and width already used.
            val childWidthSpec = RecyclerView.LayoutManager.getChildMeasureSpec(
                itemViewWidth,
                widthMode,
                paddingLeft + paddingRight + layoutParams.leftMargin +
                        layoutParams.rightMargin + parentWidthUsed,
                layoutParams.width,
                canScrollHorizontally()
            )
            val childHeightSpec = RecyclerView.LayoutManager.getChildMeasureSpec(
                itemViewHeight,
                heightMode,
                paddingTop + paddingBottom + layoutParams.topMargin +
                        layoutParams.bottomMargin + parentHeightUsed,
                layoutParams.height,
                canScrollVertically()
            )

            child.measure(childWidthSpec, childHeightSpec)
        }
    }

    companion object {

        const val INITIAL_INDEX = 0
    }

}
