/*
 * AppMetrica backend: setup activates AppMetrica with the API key and turns on automatic activity
 * tracking for the application. report sends each event with its parameters folded into one
 * string.
 */
package ru.quavotia.multtv.modules.analytics

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import ru.quavotia.multtv.domain.ISystemInfo
import ru.quavotia.multtv.utils.extensions.getApp
import ru.quavotia.multtv.utils.extensions.mapify

class YandexAnalytics(val systemInfo: ISystemInfo, val context: Context, val gson: Gson, val apiKey: String) : Analytics{
    override fun setup() {
        val configBuilder = AppMetricaConfig
                .newConfigBuilder(apiKey)

        AppMetrica.activate(context.applicationContext, configBuilder.build())
        AppMetrica.enableActivityAutoTracking(context.getApp<Application>())
    }

    override fun report(eventName: String, params: List<String>) {
        // A single parameter is sent as it is, while zero or several parameters go through mapify
        // and are turned into JSON with Gson.
        val stringParams = if(params.size == 1) {
            params.first()
        } else {
            val map = params.mapify()
            gson.toJson(map)
        }

        AppMetrica.reportEvent(eventName, stringParams)
    }
}
