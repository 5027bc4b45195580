/*
 * Makes logging.AppLogger available under the same name in this package.
 */
package diagnostics

typealias AppLogger = logging.AppLogger
