/*
 * Holds the graph of one view together with the app and activity graphs above it and, for a view
 * inside a fragment, that fragment's graph. A null fragment graph stands for a view attached
 * straight to an activity. The builder is made with the parent graphs, takes the view through
 * view(), and then makes the component in build().
 */
package app.di2

import android.view.View
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder

/** The graph of one view, in an activity or in a fragment. */
class ViewComponentImpl(
    @JvmField val appComponent: AppComponent,
    @JvmField val activityComponent: ActivityComponentImpl,
    @JvmField val fragmentComponent: FragmentComponentImpl?,
    @JvmField val view: View,
) : ViewComponent, ViewWithFragmentComponent, dagger.hilt.internal.GeneratedComponent

/** Builds the graph of the view it is given. */
class ViewComponentBuilderImpl(
    val appComponent: AppComponent,
    val activityComponent: ActivityComponentImpl,
    val fragmentComponent: FragmentComponentImpl?,
) : ViewComponentBuilder, ViewWithFragmentComponentBuilder {
    private var view: View? = null

    override fun view(view: View): ViewComponentBuilderImpl = apply { this.view = view }

    /**
     * view() must be called first: with no view set, the !! throws a NullPointerException.
     */
    override fun build(): ViewComponentImpl =
        ViewComponentImpl(appComponent, activityComponent, fragmentComponent, view!!)
}
