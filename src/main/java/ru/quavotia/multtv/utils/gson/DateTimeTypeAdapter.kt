/*
 * Reads a JSON number as seconds since the epoch and builds a Joda DateTime in milliseconds, so 60
 * becomes 60000; a null element gives null.
 */
package ru.quavotia.multtv.utils.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import org.joda.time.DateTime

class DateTimeTypeAdapter : JsonDeserializer<DateTime> {
  override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext?): DateTime? {
    return if (json == null) null else DateTime(json.asLong * 1000)
  }
}
