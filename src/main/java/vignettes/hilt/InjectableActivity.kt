package vignettes.hilt

/** The vignettes screen's base: the app's base activity (the screen takes no injected objects). */
abstract class InjectableActivity : app.core.base.BaseActivity()
