/*
 * Sets up the application, but only when running in the app's main process, which is found by
 * matching this process's pid against the running process list. Initialization order matters: the
 * static instance and crash handler come first, then the Dagger component is built, storage and
 * time libraries are initialized, and the component injects this object's fields. Only after
 * injection can the file logging tree be planted, because it needs the injected log path and file
 * name. Analytics setup and the global RxJava error handler follow.
 */
package ru.quavotia.multtv.app

import android.app.ActivityManager
import android.app.Application
import android.content.Context

import com.google.firebase.FirebaseApp

import io.paperdb.Paper
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.plugins.RxJavaPlugins

import java.io.IOException

import javax.inject.Inject
import javax.inject.Named

import net.danlew.android.joda.JodaTimeAndroid

import ru.quavotia.multtv.di.AppComponent
import ru.quavotia.multtv.di.DaggerAppComponent
import ru.quavotia.multtv.modules.analytics.AnalyticsTracker
import ru.quavotia.multtv.utils.log.LogProductionTree

import timber.log.Timber

class App : Application() {

    @Inject
    @field:Named("logFile") lateinit var logFileName : String
    @Inject
    @field:Named("logPath") lateinit var logPath : String
    @Inject
    lateinit var analytics : AnalyticsTracker

    companion object {
        lateinit var instance: App

        @JvmName("app")
        fun getInstance(): App = instance
    }

    override fun onCreate() {
        super.onCreate()
        // In any other process, instance, appComponent and the injected fields stay unset, so
        // reading them throws.
        if (!isMainProcess()) {
            return
        }

        instance = this

        FirebaseApp.initializeApp(this)
        registerDefaultUncaughtExceptionHandler()

        appComponent = DaggerAppComponent.builder()
            .app(this)
            .build()

        Paper.init(this)
        JodaTimeAndroid.init(this)

        // Must run before the next line, because logPath and logFileName are lateinit and would
        // throw if read before injection.
        appComponent.inject(this)
        Timber.plant(LogProductionTree(logPath, logFileName))
        if (Timber.treeCount() > 0) {
            Timber.d("App start")
        }

        analytics.setup()
        // IO and interrupt errors are logged and dropped; NullPointer, IllegalArgument and
        // IllegalState go to the thread's handler; any other error is logged as a warning.
        RxJavaPlugins.setErrorHandler { e ->
            // Classify by the wrapped cause, but report the original exception
            val cause = if (e is UndeliverableException) e.cause else e
            if (cause is IOException) {
                if (Timber.treeCount() > 0) {
                    Timber.e(e, "Network problem")
                }
                return@setErrorHandler
            }
            if (cause is InterruptedException) {
                if (Timber.treeCount() > 0) {
                    Timber.e(e, "Some blocking code was interrupted by a dispose call?")
                }
                return@setErrorHandler
            }
            if (cause is NullPointerException || cause is IllegalArgumentException) {
                // If the thread has no handler, the error is silently dropped.
                Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
                return@setErrorHandler
            }
            if (cause is IllegalStateException) {
                Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
                return@setErrorHandler
            }
            if (Timber.treeCount() > 0) {
                Timber.w(e, "Undeliverable exception received, not sure what to do")
            }
        }

    }

    private fun registerDefaultUncaughtExceptionHandler() {
        // Logs uncaught exceptions through Timber, then hands them to the previous default
        // handler.
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The previous handler is captured first so crashes still reach it; if there was none, the
        // exception is only logged.
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            Timber.e(e)
            previousHandler?.uncaughtException(t, e)
        }
    }

    /**
     * Returns null when no running process entry matches this pid, which makes isMainProcess
     * false.
     */
    private fun getThisProcessName(): String? {
        val pid = android.os.Process.myPid()
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (processInfo in manager.runningAppProcesses) {
            if (processInfo.pid == pid) {
                return processInfo.processName
            }
        }
        return null
    }

    private fun isMainProcess() : Boolean {
        // For example, a secondary process named packageName plus ":remote" does not equal
        // packageName, so this returns false.
        return packageName == getThisProcessName()
    }

    /**
     * Assigned only in onCreate of the main process.
     */
    lateinit var appComponent: AppComponent

    @JvmName("component")
    fun getAppComponent(): AppComponent = appComponent
}
