/*
 * Shows a single block of information text passed in as a fragment argument, rendering it as HTML
 * when it contains tags and as plain text otherwise. newInstance stores the text in the arguments
 * bundle. The Moxy presenter is built from that argument and injected from the app component. init
 * is the view callback that puts the text into the text view, and back presses are handed to the
 * presenter.
 */
package ru.quavotia.multtv.app.fragments

import android.os.Bundle
import android.text.Html

import by.kirich1409.viewbindingdelegate.viewBinding

import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter

import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.App
import ru.quavotia.multtv.app.navigation.IBackButtonListener
import ru.quavotia.multtv.app.presenters.InfoViewPresenter
import ru.quavotia.multtv.app.views.IInfoView
import ru.quavotia.multtv.databinding.FragmentInfoViewBinding
import ru.quavotia.multtv.utils.extensions.containsHtmlTags

class InfoViewFragment : MvpAppCompatFragment(R.layout.fragment_info_view), IInfoView, IBackButtonListener {
    private val viewBinding by viewBinding(FragmentInfoViewBinding::bind)
    private val presenter: InfoViewPresenter by moxyPresenter {
        // A missing argument yields an empty string, so the presenter never receives null.
        val text = requireArguments().getString(KEY_INFO, "")
        InfoViewPresenter(text).apply {
            App.instance.appComponent.inject(this)
        }
    }

    companion object {
        private const val KEY_INFO = "info"

        fun newInstance(info: String) = InfoViewFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_INFO, info)
            }
        }
    }

    /**
     * Метод инициализации компонентов
     */
    override fun init(info: String) {
        if (info.containsHtmlTags()) {
            viewBinding.tvInfo.text = Html.fromHtml(info, Html.FROM_HTML_MODE_COMPACT)
        } else {
            viewBinding.tvInfo.text = info
        }
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }
}
