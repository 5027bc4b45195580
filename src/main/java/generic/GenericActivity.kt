package generic

/** The generic info screen whose view model its subclass creates. */
typealias GenericActivity = app.generic.GenericPhyreInfoScreen<app.ui2.ScreenViewModel>
