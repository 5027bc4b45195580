package storage

import app.configuration2.ConfigurationCompletable
import app.configuration2.ConfigurationMaybe
import app.configuration2.ConfigurationSingle

/** The configuration store's steps under the names the configuration fetch uses. */
typealias InsertConfigurationCallable = ConfigurationSingle<Any?>

typealias LoadConfigurationCallable = ConfigurationMaybe<Any?>

typealias ClearConfigurationAction = ConfigurationCompletable
