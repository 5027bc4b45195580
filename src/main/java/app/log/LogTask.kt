/*
 * Runs one deferred logging step, chosen by kind. Kind 0 hands level, message and error to the
 * error source's callback on that source's executor. Any other kind appends a formatted entry to a
 * buffered logger and flushes it when the pending count reaches 30. The target is cast by kind, so
 * a caller must pair kind 0 with an ErrorSource and other kinds with a BufferedLogger, or run
 * throws ClassCastException. Both paths read shared target state under the target's lock.
 */
package app.log

import dates.DateFormatter
import diagnostics.LogHelper
import entries.LogEntry
import errors.Errors
import filelog.BufferedLogger
import filelog.LogLevels
import payload.LogPayload
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

class LogTask(
   private val target: Any,
   private val level: Int,
   private val message: String,
   private val error: Throwable?,
   private val kind: Int
) : Runnable {
   override fun run() {
      when (kind) {
         0 -> {
            val source = target as ErrorSource
            val callback: ErrorCallback
            val executor: Executor
            // Callback and executor are read as a pair under the lock, but the notification is
            // queued after the lock is released.
            synchronized(source.lock) {
               callback = source.callback
               executor = source.callbackExecutor
            }
            try {
               executor.execute(ErrorNotification(callback, level, message, error))
            } catch (e: RejectedExecutionException) {
               // A rejected notification is dropped and only the source's tag is logged; run does
               // not rethrow.
               LogHelper.logRejectedExecution(source.tag)
            }
         }
         else -> {
            val logger = target as BufferedLogger
            synchronized(logger.lock) {
               // Any exception while formatting or adding is swallowed, so that entry is lost
               // without notice; if add throws, the pending count is not advanced.
               try {
                  // Blank or whitespace-only messages add nothing and leave the flush counter
                  // unchanged.
                  if (!message.isBlank()) {
                     val entries = logger.entries
                     // A level with no entry in the names table falls back to the name verbose.
                     val levelName = LogLevels.names[level] ?: "verbose"
                     val currentTimeMillis = System.currentTimeMillis()
                     val date = Date()
                     date.time = currentTimeMillis
                     val formattedDate = DateFormatter.format(date)
                     val stackTrace = Errors.stackTraceOf(error)
                     entries.add(LogEntry(levelName, formattedDate, LogPayload(message, stackTrace, 1)))
                     // Flush the buffer once 30 entries have been collected
                     if (++logger.pendingCount == 30) {
                        logger.flush()
                     }
                  }
               } catch (e: Exception) {
               }
            }
         }
      }
   }
}
