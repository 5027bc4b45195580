/*
 * The logging package's app log under this package's name, which Logger's calls use.
 */
package logger

typealias AppLogger = logging.AppLogger
