package domain

import app.datasource.DradeBexDataSource

/** The services hub's screen follows the stored feature services through this data source. */
class SettingsRepository(val dradeBexRepository: DradeBexDataSource)
