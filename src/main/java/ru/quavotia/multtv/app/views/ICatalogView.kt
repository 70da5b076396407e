package ru.quavotia.multtv.app.views

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Rubric
import ru.quavotia.multtv.modules.i18n.StringHolder

/**
 * With the class-level strategy, each method keeps only its most recent call for replay to a newly
 * attached view.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface ICatalogView : MvpView {
  // Инициализация значений (локализация и т.п.)
  fun init(stringHolder: StringHolder)

  // Обновить рубрики
  fun updateRubrics(rubrics: List<Rubric>)

  // Показать список фильмов
  fun updateMoviesList(movies: List<Movie>)

  // Восстановить выбранную позицию
  fun restoreSelectedPosition()

  // Показать индикатор загрузки
  fun showLoading()

  // Скрыть индикатор загрузки
  fun hideLoading()

  // Выйти из фрагмента
  fun exit()
}
