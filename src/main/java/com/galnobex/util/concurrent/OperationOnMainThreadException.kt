/*
 * Exception with a fixed message about heavy work running on the main thread.
 */
package com.galnobex.util.concurrent

class OperationOnMainThreadException : Exception("Heavy computation must be performed on a background thread.")
