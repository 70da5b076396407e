package ru.quavotia.multtv.domain.model.billing.cp

import com.google.gson.annotations.Expose

import java.io.Serializable

/**
 * Top-level wrapper. Gson leaves out a null quasaVia unless serializeNulls is set.
 */
data class CPQuasaVia(
    @Expose
    var quasaVia: CPData? = null,
) : Serializable
