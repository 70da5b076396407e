/*
 * Request body that nests a whole Profile entity under a data key.
 */
package ru.quavotia.multtv.domain.model.api.request

import com.google.gson.annotations.Expose
import ru.quavotia.multtv.domain.entity.Profile

data class ProfileSaveRequest(
    @Expose
    val data: Profile
)
