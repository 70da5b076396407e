package ru.quavotia.multtv.app.views

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.modules.i18n.StringHolder

/**
 * Every method uses AddToEndSingleStrategy: a view that attaches later receives only the latest
 * call of each method, replayed in the order those latest calls were made.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface IAudioView : MvpView {
  // Инициализация значений (локализация и т.п.)
  fun init(stringHolder: StringHolder)

  // Обновить 1-ю секцию со списком альбомов
  fun updateSection1List(albums: List<Album>)

  // Обновить 2-ю секцию со списком альбомов
  fun updateSection2List(albums: List<Album>)

  // Обновить 3-ю секцию со списком альбомов
  fun updateSection3List(albums: List<Album>)

  // Обновить 4-ю секцию со списком альбомов
  fun updateSection4List(albums: List<Album>)

  // Обновить 5-ю секцию со списком альбомов
  fun updateSection5List(albums: List<Album>)

  // Показать индикатор загрузки
  fun showLoading()

  // Скрыть индикатор загрузки
  fun hideLoading()

  // Показать сообщение
  fun showMessage(text: String)

  // Выйти из экрана
  fun exit()
}
