/*
 * Lets code in package yl refer to logging.AppLogger as AppLogger.
 */
package yl

typealias AppLogger = logging.AppLogger
