/*
 * Builds a Logback logger that writes HTML-formatted events to one file in the given directory and
 * rolls it over once it passes 1MB. Each part gets the shared context and is started before use.
 * The appender is started only after its triggering policy, rolling policy and encoder are
 * attached.
 */
package ru.quavotia.multtv.utils.log

import ch.qos.logback.classic.Level
import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.html.HTMLLayout
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.FileAppender
import ch.qos.logback.core.encoder.LayoutWrappingEncoder
import ch.qos.logback.core.rolling.FixedWindowRollingPolicy
import ch.qos.logback.core.rolling.RollingFileAppender
import ch.qos.logback.core.rolling.SizeBasedTriggeringPolicy

import java.io.File

import org.slf4j.LoggerFactory

object LogbackFileLoggerCreator {
  fun createLogger(clazz: Class<*>, logPath: String, logFilename: String): Logger {
    // reset the default context (which may already have been initialized)
    // since we want to reconfigure it
    val lc = LoggerFactory.getILoggerFactory() as LoggerContext
    lc.reset()

    val rollingFileAppender = RollingFileAppender<ILoggingEvent>()

    rollingFileAppender.isAppend = true
    rollingFileAppender.context = lc
    // Lazy mode delays opening the file until the first event is written, so creating the logger
    // does not create the file.
    rollingFileAppender.setLazy(true)
    rollingFileAppender.file = logPath + File.separator + logFilename

    val triggeringPolicy = SizeBasedTriggeringPolicy<ILoggingEvent>()
    triggeringPolicy.maxFileSize = "1MB"
    triggeringPolicy.context = lc
    triggeringPolicy.start()

    val rollingPolicy = FixedWindowRollingPolicy()
    rollingPolicy.context = lc
    rollingPolicy.setParent(rollingFileAppender as FileAppender<ILoggingEvent>)
    // With both indexes set to 1, a rollover renames the current file to backup.1 plus the file
    // name and replaces any earlier backup, so at most two files exist.
    rollingPolicy.fileNamePattern = logPath + File.separator + "backup.%i." + logFilename
    rollingPolicy.minIndex = 1
    rollingPolicy.maxIndex = 1
    rollingPolicy.start()

    rollingFileAppender.triggeringPolicy = triggeringPolicy
    rollingFileAppender.rollingPolicy = rollingPolicy

    val layout = HTMLLayout()
    layout.context = lc
    layout.pattern = "%d{HH:mm:ss.SSS}%thread%level%msg"
    layout.start()

    val encoder = LayoutWrappingEncoder<ILoggingEvent>()
    encoder.layout = layout
    encoder.context = lc
    encoder.start()

    rollingFileAppender.encoder = encoder
    rollingFileAppender.start()

    val resultLogger = LoggerFactory.getLogger(clazz) as Logger
    // DEBUG lets through every level the tree forwards, because the tree itself never forwards
    // VERBOSE.
    resultLogger.level = Level.DEBUG
    resultLogger.addAppender(rollingFileAppender)

    return resultLogger
  }
}
