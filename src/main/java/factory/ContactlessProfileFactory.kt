package factory

/** The view-model factory that builds each model from its creator. */
typealias ContactlessProfileFactory = viewmodel.ViewModelFactory
