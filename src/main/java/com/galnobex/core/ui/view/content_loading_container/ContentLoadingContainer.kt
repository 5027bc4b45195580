/*
 * Wraps content in a shimmer layout whose loading property shows a centered placeholder image,
 * updates the first real child through a loading behavior, and runs or stops the shimmer. Styled
 * attributes are read once in the constructor. They set the placeholder's size, margins and
 * drawable, whether content is hidden, and optionally a behavior class created by reflection.
 * Children added while loading, inflated ones included, are updated as they arrive through
 * addView. The placeholder is one lazily built ImageView marked with a tag, and the child lookups
 * use that tag to skip it.
 */
package com.galnobex.core.ui.view.content_loading_container

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.galnobex.R

/**
 * Container view that keeps track of a loading state. While loading, a placeholder image is
 * added (when views are hidden during loading), the first child is updated through its
 * [ViewLoadingBehavior] and a shimmer is shown. When loading ends, the placeholder is removed,
 * the first child is updated again and the shimmer is stopped and hidden.
 */
class ContentLoadingContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0,
) : ShimmerFrameLayout(context, attrs, 0, 0) {

    private val loadingParams: FrameLayout.LayoutParams
    @DrawableRes private val loadingDrawableRes: Int
    private val hideViewDuringLoading: Boolean
    /**
     * Comes from the styled attribute or is set lazily by behaviorFor; once set, every child
     * shares this one behavior.
     */
    private var viewLoadingBehavior: ViewLoadingBehavior? = null

    var loading: Boolean = false
        set(loading) {
            // Example with one TextView child and hiding on: true adds the placeholder after the
            // child, makes the TextView gone and starts the shimmer; false removes the
            // placeholder, makes the TextView visible and stops the shimmer.
            field = loading
            val loadingView = getLoadingView()
            val viewToUpdate = if (loading) {
                // loadingShown stops a repeated true from adding the placeholder a second time.
                if (!loadingShown && hideViewDuringLoading) {
                    loadingView.setImageResource(loadingDrawableRes)
                    addView(loadingView)
                }
                // Child 0 is the content because the placeholder is appended after it; the tag
                // check leaves the placeholder alone when it is the only child.
                getChildAt(0)?.takeIf { it.getTag(R.id.tagContentLoadingView) == null }
            } else {
                if (hideViewDuringLoading) {
                    removeView(loadingView)
                }
                getChildAt(0)?.takeIf { it.getTag(R.id.tagContentLoadingView) == null }
            }?.apply {
                behaviorFor(this).updateView(this, loading)
            }

            // Toggle the shimmer based on loading state
            if (loading) {
                showShimmer(true)
                if (!isShimmerStarted) {
                    startShimmer()
                }
            } else {
                stopShimmer()
                hideShimmer()
            }

            loadingShown = loading
        }

    /**
     * Declared before init so these initializers run before the constructor's first loading
     * assignment; if they came after init, they would reset the state that assignment sets.
     */
    private var loadingShown: Boolean = false
    private var loadingView: ImageView? = null

    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.ContentLoadingContainer, 0, 0)
        val initialLoading: Boolean
        try {
            // The two-argument getLayoutDimension throws when the attribute is absent, so width
            // and height are required, while the margins default to 0.
            loadingParams = FrameLayout.LayoutParams(
                array.getLayoutDimension(R.styleable.ContentLoadingContainer_ph_clc_loadingWidth, "ph_clc_loadingWidth"),
                array.getLayoutDimension(R.styleable.ContentLoadingContainer_ph_clc_loadingHeight, "ph_clc_loadingHeight")
            ).apply {
                gravity = Gravity.CENTER
                setMargins(
                    array.getLayoutDimension(R.styleable.ContentLoadingContainer_ph_clc_loadingViewMarginStart, 0),
                    array.getLayoutDimension(R.styleable.ContentLoadingContainer_ph_clc_loadingViewMarginTop, 0),
                    array.getLayoutDimension(R.styleable.ContentLoadingContainer_ph_clc_loadingViewMarginEnd, 0),
                    array.getLayoutDimension(R.styleable.ContentLoadingContainer_ph_clc_loadingViewMarginBottom, 0)
                )
            }

            loadingDrawableRes = array.getResourceId(R.styleable.ContentLoadingContainer_ph_clc_loadingDrawable, R.drawable.loading_content)

            val showLoadingDrawable = array.getBoolean(R.styleable.ContentLoadingContainer_ph_clc_showLoadingDrawable, true)
            hideViewDuringLoading = array.getBoolean(R.styleable.ContentLoadingContainer_ph_clc_hideViewDuringLoading, true)
            // The named class must have a public constructor taking a primitive boolean; an
            // unknown name or a missing constructor throws during inflation.
            viewLoadingBehavior = array.getString(R.styleable.ContentLoadingContainer_ph_clc_viewLoadingBehavior)?.let { loadingBehaviorClass ->
                Class.forName(loadingBehaviorClass)
                    .getConstructor(java.lang.Boolean.TYPE)
                    .newInstance(hideViewDuringLoading) as ViewLoadingBehavior
            }

            initialLoading = array.getBoolean(R.styleable.ContentLoadingContainer_ph_clc_loading, false)
        } finally {
            // Recycled in finally so the TypedArray is released even when the reflection above
            // throws.
            array.recycle()
        }

        // Auto-start is off so the shimmer runs only when loading is set to true.
        setShimmer(
            Shimmer.AlphaHighlightBuilder()
                .setIntensity(1f)
                .setDropoff(0.3f)
                .setAutoStart(false)
                .build()
        )

        // Applies the attribute's initial state; inflated children arrive later and are handled by
        // addView.
        loading = initialLoading
    }

    /**
     * Chooses the behavior from the first view it is asked about, Button or a subclass versus
     * anything else, and caches it for all later views.
     */
    fun behaviorFor(view: View): ViewLoadingBehavior {
        if (viewLoadingBehavior == null) {
            viewLoadingBehavior = if (Button::class.java.isAssignableFrom(view.javaClass)) {
                ButtonLoadingBehavior(hideViewDuringLoading)
            } else {
                DefaultViewLoadingBehavior(hideViewDuringLoading)
            }
        }

        return viewLoadingBehavior!!
    }

    /**
     * Children added while loading (inflated ones too) get the loading update and, where views
     * are hidden during loading, are made invisible; a button only loses its text. The placeholder
     * is skipped by its tag.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        // Acts only while loading; the placeholder itself is skipped by its tag.
        if (child.getTag(R.id.tagContentLoadingView) != "tag-loading-view" && loading) {
            behaviorFor(child).updateView(child, loading = true)
        }

        // Runs after the behavior, so a non-button child that the default behavior made gone ends
        // up invisible and keeps its layout space.
        if (child.getTag(R.id.tagContentLoadingView) != "tag-loading-view" && loading && hideViewDuringLoading && child !is Button) {
            child.visibility = View.INVISIBLE
        }
    }

    /**
     * Builds the placeholder once and reuses it across loading cycles; its tag lets the setter and
     * addView skip it.
     */
    private fun getLoadingView(): ImageView {
        val view = loadingView ?: ImageView(context).apply {
            layoutParams = loadingParams
            setTag(R.id.tagContentLoadingView, "tag-loading-view")
        }.also { loadingView = it }

        return view
    }

    /**
     * Kept so that classes named in the behavior attribute survive code shrinking and can be
     * created by reflection.
     */
    @Keep
    abstract class ViewLoadingBehavior(val hideDuringLoading: Boolean) {
        abstract fun updateView(view: View, loading: Boolean)
    }
}
