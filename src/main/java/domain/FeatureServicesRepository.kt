package domain

import app.datasource.DradeBexDataSource

/** The services hub's loads go through this data source. */
class FeatureServicesRepository(val dataSource: DradeBexDataSource)
