/*
 * Carries no payload (Unit); doMap returns only the response status string.
 */
package ru.quavotia.multtv.domain.model.api.response

class CodeRequestResponse: Response<Unit>() {

    fun doMap(): String {
        return status
    }
}
