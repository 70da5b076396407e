/*
 * Timber tree that drops verbose messages, passes the rest to the normal debug output, and also
 * writes them as "tag: message" lines to a rolling file logger.
 */
package ru.quavotia.multtv.utils.log

import android.util.Log

import ch.qos.logback.classic.Logger

import timber.log.Timber

class LogProductionTree(logPath: String, logFilename: String) : Timber.DebugTree() {

  private val logger: Logger

  init {
    logger = LogbackFileLoggerCreator.createLogger(LogProductionTree::class.java, logPath, logFilename)
  }

  override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    if (priority == Log.VERBOSE) {
      return
    }
    super.log(priority, tag, message, t)
    val messageWithTags = "$tag: $message"
    // Priorities outside DEBUG to ERROR, such as ASSERT, reach only the debug output and are not
    // written to the file.
    when (priority) {
      Log.DEBUG -> logger.debug(messageWithTags)
      Log.INFO -> logger.info(messageWithTags)
      Log.WARN -> logger.warn(messageWithTags)
      Log.ERROR -> logger.error(messageWithTags)
    }
  }
}
