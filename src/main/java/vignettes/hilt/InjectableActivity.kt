package vignettes.hilt

import dagger.hilt.android.internal.managers.a_2
import dagger.hilt.internal.GeneratedComponentManager

/** The vignettes screen's base: the app's base activity, holding the component its Hilt fragments (a vignette's details) are injected from. */
abstract class InjectableActivity : app.core.base.BaseActivity(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { a_2(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
