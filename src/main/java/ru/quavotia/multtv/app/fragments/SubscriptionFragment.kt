/*
 * Shows a TV subscription screen with two child row fragments: one lists subscriptions that can be
 * bought, the other lists movies and a row of license and policy items. The Moxy presenter drives
 * the screen through the view interface. init must run first, because it stores the strings and
 * builds the adapters that updateMovies and updateSubscriptions later fill. A purchase click goes
 * to the presenter, which may call doPurchase to start the payment SDK. The SDK result comes back
 * through cpSdkLauncher, while dialog buttons and back presses are passed to the presenter.
 */
package ru.quavotia.multtv.app.fragments

import android.app.AlertDialog
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow

import by.kirich1409.viewbindingdelegate.viewBinding

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter

import ru.quasavia.sdk.configuration.QuasaviaSDK
import ru.quasavia.sdk.configuration.PaymentConfiguration
import ru.quasavia.sdk.models.Transaction
import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.App
import ru.quavotia.multtv.app.adapters.TVListRowAdapter
import ru.quavotia.multtv.app.adapters.replaceWithMovies
import ru.quavotia.multtv.app.models.InfoItem
import ru.quavotia.multtv.app.navigation.IBackButtonListener
import ru.quavotia.multtv.app.presenters.SubscriptionPresenter
import ru.quavotia.multtv.app.presenters.views.CustomListRowPresenter
import ru.quavotia.multtv.app.presenters.views.InfoItemViewPresenter
import ru.quavotia.multtv.app.presenters.views.MovieViewPresenter
import ru.quavotia.multtv.app.presenters.views.SubscriptionViewPresenter
import ru.quavotia.multtv.app.views.ISubscriptionView
import ru.quavotia.multtv.databinding.FragmentSubscriptionTwoBinding
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Purchase
import ru.quavotia.multtv.modules.i18n.StringHolder
import ru.quavotia.multtv.utils.extensions.splashNReplace

import timber.log.Timber

class SubscriptionFragment : MvpAppCompatFragment(R.layout.fragment_subscription_two), ISubscriptionView, IBackButtonListener
{
   // Set only in init, and read by the launcher callback and both dialogs, so those fail if they
   // run before init.
   lateinit var stringHolder: StringHolder

   // Stays true until the first restoreSelectedPosition call, which skips restoring the movies
   // row.
   private var isFirstRun: Boolean = true

   // Moxy keeps the presenter across configuration changes, and its dependencies are injected as
   // soon as it is created.
   private val presenter: SubscriptionPresenter by moxyPresenter {
      SubscriptionPresenter(AndroidSchedulers.mainThread()).apply {
         App.instance.appComponent.inject(this)
      }
   }

   // Row adapters that hold the items; updateSubscriptions and updateMovies replace their
   // contents.
   private lateinit var moviesOA: TVListRowAdapter
   private lateinit var purchasesOA: TVListRowAdapter

   // Top-level adapters that hold whole rows, one set per child fragment.
   private lateinit var rootMoviesAdapter: TVListRowAdapter
   private lateinit var rootPurchasesAdapter: TVListRowAdapter

   // Looked up once from the child fragment manager in init and reused after that.
   private var rowsMoviesFragment: RowFragment? = null
   private var rowsPurchasesFragment: RowFragment? = null

   private val viewBinding by viewBinding(FragmentSubscriptionTwoBinding::bind)

   // Created when the fragment is constructed so that it is ready before doPurchase. The callback
   // ignores a transaction whose status is null. Succeeded refreshes the user's subscriptions, and
   // any other status shows the purchase-failed dialog.
   private val cpSdkLauncher = QuasaviaSDK.getInstance()
      .launcher(this) { transaction: Transaction ->
         if (transaction.status != null) {
            Timber.d("cpSdkLauncher-result: $transaction")
            if (transaction.status == QuasaviaSDK.TransactionStatus.Succeeded) {
               Timber.d("QuasaviaSDK. TransactionStatus - Succeeded! Transaction Id: ${transaction.transactionId}")
               presenter.updateUserSubscriptions()
            } else {
               Timber.w("QuasaviaSDK. TransactionStatus - Failed! Transaction Id: ${transaction.transactionId}. Reason Code: ${transaction.reasonCode}.")
               showMessage(stringHolder.error, stringHolder.purchase_failed)
            }
         }
      }

   override fun onResume()
   {
      super.onResume()

      // Clears old decorations before applying the same set again, so each resume starts from a
      // clean state.
      rowsPurchasesFragment?.cleanupItemDecoration()
      rowsMoviesFragment?.cleanupItemDecoration()
      setupItemDecoration()
   }

   override fun init(stringHolder: StringHolder)
   {
      this.stringHolder = stringHolder
      viewBinding.tvTitle.text = stringHolder.subscription_title
      viewBinding.tvDescription.text = stringHolder.subscription_about


      // The cancel text depends on whether the trial was already used, and in that case the trial
      // note below is hidden.
      val textCancelPlay = if (presenter.isUserAlreadyUseTrial()) {
         stringHolder.tv_subscription_cancel_in_play_already_use_trial
      } else {
         stringHolder.tv_subscription_cancel_in_play
      }
      viewBinding.tvCancelInfo.text = splashNReplace (textCancelPlay)
      viewBinding.tvTrialInfo.text = splashNReplace (stringHolder.tv_subscription_free_trial)
      if(presenter.isUserAlreadyUseTrial()) {
         viewBinding.tvTrialInfo.visibility = View.GONE
      }

      if (rowsPurchasesFragment == null) {
         // Both containers must hold a RowFragment, otherwise the cast throws. Decorations are
         // applied only on the first lookup; onResume applies them again later.
         rowsPurchasesFragment = childFragmentManager.findFragmentById(viewBinding.rowFragmentPurchaseContainer.id) as RowFragment
         setupItemDecoration()
      }
      // Only Purchase items react to clicks in this row; any other item is ignored.
      rowsPurchasesFragment?.setOnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
         if (item is Purchase) {
            presenter.purchaseClick(item)
         }
      }

      if (rowsMoviesFragment == null) {
         rowsMoviesFragment = childFragmentManager.findFragmentById(viewBinding.rowFragmentMoviesContainer.id) as RowFragment
         setupItemDecoration()
      }
      rowsMoviesFragment?.setOnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
         if (item is InfoItem) {
            when(item.type){
               InfoItem.Type.LICENSE -> {
                  // Saves the position before leaving the screen. Row 1 is the info row, added
                  // after the movies row at index 0, and item 0 is the license, so the policy item
                  // is saved as (1, 1).
                  rowsMoviesFragment?.savePosition(1, 0)
                  presenter.licenseClick()
               }

               InfoItem.Type.POLICY -> {
                  rowsMoviesFragment?.savePosition(1, 1)
                  presenter.policyClick()
               }

               else -> {}
            }
         }
      }

      val purchasesListRowPresenter = CustomListRowPresenter().apply {
         // The header transform centres the header text of each row built by this presenter.
         addHeaderTransform(HeaderItem(stringHolder.subscription + " " + stringHolder.mult)) { holder -> (holder.view as LinearLayout).gravity = Gravity.CENTER_HORIZONTAL }
         shadowEnabled = false
         selectEffectEnabled = false
      }

      rootPurchasesAdapter = TVListRowAdapter(purchasesListRowPresenter)

      val subViewPresenter = SubscriptionViewPresenter(stringHolder)
      App.instance.appComponent.inject(subViewPresenter)
      purchasesOA = TVListRowAdapter(subViewPresenter)

      // The movies root adapter reuses the same row presenter, so its rows get the same centred
      // header.
      rootMoviesAdapter = TVListRowAdapter(purchasesListRowPresenter)

      val moviePresenter = MovieViewPresenter()
      App.instance.appComponent.inject(moviePresenter)
      moviesOA = TVListRowAdapter(moviePresenter)

      //Информация о сервисе Лицензиоинное соглашение, Политика
      val infoViewPresenter = InfoItemViewPresenter()
      val infoOA = TVListRowAdapter(infoViewPresenter)


      // The info row is fixed and built here; the presenter never changes it.
      infoOA.addAll(listOf(InfoItem(InfoItem.Type.LICENSE, stringHolder.license_agreement, R.drawable.ic_listing),
                           InfoItem(InfoItem.Type.POLICY, stringHolder.privacy_policy_title, R.drawable.ic_about)))

      // The purchases row has no items until updateSubscriptions fills purchasesOA.
      rootPurchasesAdapter.add(purchasesOA.row)
      rowsPurchasesFragment?.adapter = rootPurchasesAdapter

      rootMoviesAdapter.add(moviesOA.row)
      rootMoviesAdapter.add(ListRow(infoOA))
      rowsMoviesFragment?.adapter = rootMoviesAdapter
   }

   private fun setupItemDecoration()
   {
      rowsPurchasesFragment?.setItemDecoration(listOf(
         RowFragment.Decoration(0, 100, 50)))

      rowsMoviesFragment?.setItemDecoration(listOf(
         RowFragment.Decoration(0, 50)))
   }

   override fun updateMovies(movies: List<Movie>)
   {
      moviesOA.replaceWithMovies(movies)
   }

   override fun updateSubscriptions(subscriptions: List<Purchase>)
   {
      purchasesOA.replaceAll(subscriptions)
   }

   override fun doPurchase(configuration: PaymentConfiguration)
   {
      cpSdkLauncher.launch(configuration)
   }

   override fun showPurchaseSuccess(text: String, title: String)
   {
      AlertDialog.Builder(activity)
         .setTitle(title)
         .setMessage(text)
         .setPositiveButton(stringHolder.ok) { dialog, id -> presenter.purchaseSuccessOkClick() }
         .show()
   }

   // On the first call only the purchases row is restored; later calls restore both rows. For
   // example, call 1 restores purchases and clears isFirstRun, and call 2 restores purchases and
   // then movies.
   override fun restoreSelectedPosition()
   {
      rowsPurchasesFragment?.restoreSelectedPosition()
      if (!isFirstRun){
         rowsMoviesFragment?.restoreSelectedPosition()
      }

      if (isFirstRun)
         isFirstRun = false
   }

   // The OK button is routed by title: a title equal to the thanks string counts as a purchase
   // success, and any other title goes to messageOk.
   override fun showMessage(title: String, text: String)
   {
      AlertDialog.Builder(activity)
         .setTitle(title)
         .setMessage(text)
         .setPositiveButton(stringHolder.ok) { dialog, id ->
            if (title == stringHolder.thanks)
               presenter.purchaseSuccessOkClick()
            else
               presenter.messageOk()
         }
         .show()
   }

   override fun showLoading()
   {
      viewBinding.relativeLayoutLoading.visibility = View.VISIBLE
   }

   override fun hideLoading()
   {
      viewBinding.relativeLayoutLoading.visibility = View.GONE
   }

   override fun exit()
   {
      activity?.finish()
   }

   // Always returns true, so the back press is consumed here and the presenter decides what
   // happens next, for example calling exit.
   override fun onBackPressed(): Boolean
   {
      presenter.onBackPressed()
      return true
   }

   companion object
   {
      fun newInstance(): SubscriptionFragment
      {
         return SubscriptionFragment()
      }
   }
}
