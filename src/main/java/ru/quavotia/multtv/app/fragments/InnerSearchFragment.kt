package ru.quavotia.multtv.app.fragments

import android.os.Bundle
import android.view.View
import androidx.leanback.app.SearchSupportFragment
import androidx.leanback.widget.ObjectAdapter
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Leanback's search screen, serving its own results: the results adapter is handed in by
 * SearchFragment, and every query text is passed on through querySubject.
 */
class InnerSearchFragment : SearchSupportFragment(), SearchSupportFragment.SearchResultProvider {

    val querySubject: PublishSubject<String> = PublishSubject.create()

    private var resultsRootOA: ObjectAdapter? = null

    /**
     * True while the leftmost element of the search bar, the speech orb, has focus.
     */
    val leftElementHasFocus: Boolean
        get() = view?.findViewById<View>(androidx.leanback.R.id.lb_search_bar_speech_orb)?.hasFocus() == true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSearchResultProvider(this)
    }

    fun setResultsRootOA(adapter: ObjectAdapter) {
        resultsRootOA = adapter
    }

    fun focusSearchBar() {
        view?.findViewById<View>(androidx.leanback.R.id.lb_search_bar)?.requestFocus()
    }

    override fun getResultsAdapter(): ObjectAdapter? = resultsRootOA

    override fun onQueryTextChange(newQuery: String): Boolean {
        querySubject.onNext(newQuery)
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        querySubject.onNext(query)
        return true
    }
}
