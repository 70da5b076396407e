/*
 * Turns an incoming link into an action/target pair of strings and hands that pair to a Moxy
 * presenter, which then drives this screen through the view callbacks. The link is read inside the
 * presenter factory, and the pair goes into the presenter's constructor before its dependencies
 * are injected. The presenter decides what happens next. goToMain forwards the same pair to
 * RootActivity as extras and closes the splash, while the message callbacks report problems with a
 * snackbar or a toast. The update snackbar sends the user to the store listing for this package.
 */
package ru.quavotia.multtv.app.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.google.android.material.snackbar.Snackbar

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter

import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.getAppComponent
import ru.quavotia.multtv.app.presenters.SplashPresenter
import ru.quavotia.multtv.app.views.ISplashView
import ru.quavotia.multtv.databinding.ActivitySplashBinding

import timber.log.Timber

class SplashActivity : MvpAppCompatActivity(R.layout.activity_splash), ISplashView {
    /**
     * Parsing happens inside the factory, so the intent's data is read only when Moxy actually
     * builds the presenter. Both values start as null and stay null for any scheme or host not
     * matched below.
     */
    private val presenter by moxyPresenter {
        var action: String? = null
        var target: String? = null
        /* Data handling */
        intent.data?.apply {
            val pathSegments = pathSegments
            val lastIndex = pathSegments.lastIndex
            Timber.d("SplashActivity : create presenter")
            Timber.d("-> uri: $this pathSegments: ${this.pathSegments}")
            Timber.d("-> scheme: $scheme host: $host")
            when (scheme) {
                "mult" -> {
                    Timber.d("-> when mult")
                    when (host) {
                        "catalog", "channels" -> {
                            Timber.d("-> when $host")
                            action = host
                        }
                        "purchase" -> {
                            Timber.d("-> when purchase")
                            if (pathSegments.isNotEmpty() && pathSegments.first() == "promo") {
                                action = host
                                target = "promo"
                            } else {
                                action = host
                            }
                        }
                        "album", "albums", "movie", "movies", "theme", "themes" -> {
                            // Content links are only accepted together with an id
                            Timber.d("-> when content $host")
                            if (pathSegments.isNotEmpty()) {
                                val idStr = pathSegments.first()
                                if (idStr.isNotEmpty()) {
                                    pathSegments.first().run {
                                        Timber.d("-> when id $this")
                                        target = this
                                    }
                                    action = host
                                }
                            }
                        }
                    }
                }
                "channel" -> {
                    // For "channel", the host is ignored and only the last two path segments
                    // count. A path of /a/b has lastIndex 1 and gives action "a", target "b". A
                    // path of /a gives action "a" only. An empty path has lastIndex -1 and leaves
                    // both null.
                    if (lastIndex == 0) {
                        action = pathSegments[lastIndex]
                    } else if (lastIndex > 0) {
                        action = pathSegments[lastIndex - 1]
                        target = pathSegments[lastIndex]
                    }
                }
            }
        }
        Timber.d("-> action: $action target: $target")
        /* End Data handling */
        SplashPresenter(uiScheduler = AndroidSchedulers.mainThread(), linkAction = action, linkTarget = target).also {
            this.getAppComponent().inject(it)
        }
    }

    private lateinit var viewBinding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned here because the snackbar methods anchor on its root view.
        viewBinding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // On Q and later, the compat controller hides both status and navigation bars. On older
        // versions, the immersive flag is OR-ed into the existing flags so that other flags are
        // kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_IMMERSIVE
        }
    }

    /**
     * Both values are put under the keys "linkAction" and "linkTarget", even when null. finish()
     * then drops the splash from the back stack.
     */
    override fun goToMain(linkAction: String?, linkTarget: String?) {
        val newIntent = Intent(this@SplashActivity, RootActivity::class.java)
        val bundle = Bundle()
        bundle.putString("linkAction", linkAction)
        bundle.putString("linkTarget", linkTarget)
        newIntent.putExtras(bundle)
        this.startActivity(newIntent)
        this.finish()
    }

    /**
     * The snackbar is indefinite, so it stays on screen until it is dismissed or the screen goes
     * away.
     */
    override fun showMessage(message: String) {
        Snackbar
            .make(viewBinding.relativeLayoutRoot, message, Snackbar.LENGTH_INDEFINITE)
            .show()
    }

    override fun showNetworkForStartNeeded() {
        Toast.makeText(this, R.string.network_for_start_needed, Toast.LENGTH_LONG).show()
    }

    override fun showUpdateRequiredMessage(message: String, updateActionLabel: String) {
        Snackbar
            .make(viewBinding.relativeLayoutRoot, message, Snackbar.LENGTH_INDEFINITE)
            .setAction(updateActionLabel) {
                // Just open the app in Play Market
                val appPackageName: String = packageName
                // The market: scheme is tried first. If no installed activity can handle it, the
                // https store page is opened instead.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (activityNotFoundException: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "https://play.google.com/store/apps/details?id=" + appPackageName
                            )
                        )
                    )
                }
            }.show()
    }
}
