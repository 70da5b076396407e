/*
 * Declares the calls for the stream list screen. Under the interface-wide AddToEndSingleStrategy,
 * only the newest call of each method stays queued for replay.
 */
package ru.quavotia.multtv.app.views

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quavotia.multtv.domain.entity.Stream
import ru.quavotia.multtv.modules.i18n.StringHolder

@StateStrategyType(AddToEndSingleStrategy::class)
interface IStreamsView : MvpView {
    fun init(stringHolder: StringHolder)
    fun updateStreamsList(streams: List<Stream>)
    fun showLoading()
    fun hideLoading()
    fun exit()
}
