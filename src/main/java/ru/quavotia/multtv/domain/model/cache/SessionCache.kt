package ru.quavotia.multtv.domain.model.cache

import io.paperdb.Paper
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import ru.quavotia.multtv.domain.entity.Profile
import ru.quavotia.multtv.domain.model.api.response.TouchResponse

/**
 * Session cache model
 */
class SessionCache() {

    /**
     * Get touch from cache
     *
     * @return Single with touch or RuntimeException if there is no touch in cache
     */
    fun getTouch(): Single<TouchResponse> {
        // The touch is kept in its own "touch" book under the same key name. A missing entry is an
        // error.
        return Single.create<TouchResponse> {
            if (Paper.book("touch").contains("touch")) {
                it.onSuccess(Paper.book("touch").read("touch")!!)
            } else {
                it.onError(RuntimeException("There is no touch in cache"))
            }
        }
    }

    /**
     * Put touch to cache
     *
     * @param touch Touch object
     */
    fun putTouch(touch: TouchResponse) {
        // Writes synchronously on the caller's thread, replacing any earlier touch.
        Paper.book("touch").write("touch", touch)
    }

    /**
     * Put profile to cache
     *
     * @param profile Profile object
     */
    fun putProfile(profile: Profile) {
        Paper.book("session").write("profile", profile)
    }

    /**
     * Get profile from cache
     *
     * @return Maybe with profile or empty if there is no profile in cache
     */
    fun getProfile(): Maybe<Profile> {
        // A missing profile completes empty instead of erroring, so callers can treat "no profile"
        // as a normal state.
        return Maybe.create {
            if (Paper.book("session").contains("profile")) {
                it.onSuccess(Paper.book("session").read("profile")!!)
            } else {
                it.onComplete()
            }
        }
    }
}
