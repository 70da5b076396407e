/*
 * Turns JSON integer flags into Booleans for Gson: 0 becomes false, 1 becomes true, and any other
 * number or a null element gives null.
 */
package ru.quavotia.multtv.utils.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class BooleanTypeAdapter : JsonDeserializer<Boolean> {
  override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext?): Boolean? {
    return when(json?.asInt) {
      0 -> false
      1 -> true
      else -> null
    }
  }
}
