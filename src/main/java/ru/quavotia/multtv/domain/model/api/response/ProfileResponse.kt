/*
 * Unwraps the profile nested inside data. doMap throws a RuntimeException when either data or its
 * profile is null.
 */
package ru.quavotia.multtv.domain.model.api.response

import com.google.gson.annotations.Expose
import ru.quavotia.multtv.domain.entity.Profile

class ProfileResponse : Response<ProfileResponse.Data>() {

    fun doMap() = data?.profile?: throw RuntimeException("No data in response")

    class Data(@Expose val profile: Profile)
}
