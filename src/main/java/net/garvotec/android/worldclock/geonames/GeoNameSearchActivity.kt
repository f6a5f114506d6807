/*
 * Lets the user search for a city and hands back its time zone and name to the caller as an
 * activity result. onCreate wires a SearchViewModel to the RecyclerView's SearchResultAdapter and
 * gives the model the time zone ids inside a submitted block. The search action view's listeners
 * drive the filtering, and onResume and onAction re-apply the current filter. Picking a zone opens
 * TimezoneNameDialog with a CityInfo, and confirming it reaches returnSelectedCity.
 */
package net.garvotec.android.worldclock.geonames

import app.analytics.AnalyticsSupport
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.impl.constraints.OneArgumentAction
import app.async.AsyncUtils.submitWithWeakRef
import ui.layout.ViewCreatorFactory
import app.timezone.ui.TimeZoneSelectionDialog
import dialogs.TimezoneNameDialog
import app.error.ErrorInfoFactory
import logging.AdLogger
import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.activities.dialogs.CountryTimezone
import net.garvotec.android.worldclock.databinding.ActivityTimezoneSelectionBinding
import net.garvotec.android.worldclock.exceptions.EmptyTimeZoneException
import net.garvotec.android.worldclock.timezonesdb.CityInfo
import app.search.MenuExpandListener
import app.search.SearchQueryListener
import app.search.SearchResultAdapter
import app.search.SearchViewModel
import util.cancelActivity
import locale.LocaleHelper
import util.getTimezoneIds
import java.util.LinkedHashMap

class GeoNameSearchActivity : EdgeToEdgeSupportingThemeActivity(true),
  TimeZoneSelectionDialog.Listener, TimezoneNameDialog.Listener, ErrorInfoFactory.ErrorActionListener {

  /**
   * Both extra keys start with the class's full name, so they can't clash with other extras in the
   * result Intent.
   */
  companion object {
    @JvmField
    val SELECTED_TIMEZONE_EXTRA = "${GeoNameSearchActivity::class.java.name}.extra.SELECTED_TIMEZONE"
    @JvmField
    val CITY_NAME_EXTRA = "${GeoNameSearchActivity::class.java.name}.extra.CITY_NAME"

    /** The intent that starts the city search; its result carries the two extras above. */
    @JvmStatic
    fun createSearchIntent(context: Context): Intent = Intent(context, GeoNameSearchActivity::class.java)

    /** Read, not used, by the search results' error action (androidx.work.impl.constraints.TwoOperandAction case 11). */
    @JvmField
    val u: Any? = null
  }

  val countryNames = LinkedHashMap<String, String>()
  /**
   * Assigned only in createContentView, so reading it before that has run throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding: ActivityTimezoneSelectionBinding
  val handler = Handler()
  lateinit var viewModel: SearchViewModel
  lateinit var adapter: SearchResultAdapter
  /**
   * Set in onCreateOptionsMenu, which Android calls before onPrepareOptionsMenu reads it.
   */
  private lateinit var searchMenuItem: MenuItem

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AnalyticsSupport.trackScreen(this, "Timezone Selection Activity")
    viewModel = ViewModelProvider(this).get(SearchViewModel::class.java)

    // LiveData delivers only to started observers, so this cast runs only after the adapter below
    // has been attached.
    viewModel.filterResults.observe(this) {
      (binding.recyclerView.adapter as SearchResultAdapter).let { adapter ->
        adapter.setData(it)
      }
    }

    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    adapter = SearchResultAdapter(this)
    binding.recyclerView.run {
      layoutManager = LinearLayoutManager(this@GeoNameSearchActivity)
      adapter = this@GeoNameSearchActivity.adapter
      setHasFixedSize(true)
    }
    // Both lookups run here, before the block is submitted, so the block works only with these
    // captured values and its own argument.
    val timezoneIds = getTimezoneIds()
    // The block also loads the country names in the user's languages (OneArgumentAction 18), which the results show.
    val languages = LocaleHelper.languages()
    submitWithWeakRef(this) {
      viewModel.setTimezoneIds(timezoneIds)
      OneArgumentAction(18, languages, this).invoke(it)
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    super.onCreateOptionsMenu(menu)
    menuInflater.inflate(R.menu.timezone_selection_activity, menu)
    searchMenuItem = menu.findItem(R.id.search).apply {
      setOnActionExpandListener(MenuExpandListener(this@GeoNameSearchActivity))
    }
    // The cast expects the item's action view to be a SearchView; query text goes to
    // SearchQueryListener and expand or collapse goes to MenuExpandListener.
    val actionView = searchMenuItem.actionView as SearchView
    val queryListener = SearchQueryListener(this)
    actionView.run {
      queryHint = getString(R.string.timezone_pick_activity_filter_hint)
      setOnQueryTextListener(queryListener)
    }

    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      finish()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    super.onPrepareOptionsMenu(menu)

    // Search stays hidden and collapsed until filterResults holds a first value; after that, each
    // menu preparation shows and expands it.
    if (viewModel.filterResults.value != null) {
      searchMenuItem.run {
        isVisible = true
        expandActionView()
      }
    } else {
      searchMenuItem.run {
        isVisible = false
        collapseActionView()
      }
    }
    return true
  }

  override fun onResume() {
    super.onResume()
    // Running the stored filter again on each resume refreshes the results when the activity comes
    // back; onAction does the same when the error action is chosen.
    viewModel.applyFilter(viewModel.currentFilter, true)
  }

  override fun onStop() {
    super.onStop()
    // The keyboard is hidden only if some view holds focus, because the window token comes from
    // that view.
    currentFocus?.also { view ->
      val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
  }

  override fun onAction() {
    viewModel.applyFilter(viewModel.currentFilter, true)
  }

  override fun onTimezoneSelected(m: CountryTimezone) {
    // The chosen CountryTimezone becomes a CityInfo that goes to the dialog as a Parcelable
    // argument; this activity implements its Listener callbacks onCityInfoConfirmed and onCancel.
    val cityInfo = CityInfo(m.displayName, m.timezoneId, m.countryCode)
    TimezoneNameDialog().apply {
      arguments = Bundle().apply { putParcelable("TimezoneNameDialog.args.CITY_INFO", cityInfo) }
    }.show(supportFragmentManager, "TimezoneNameDialog")
  }

  override fun onCityInfoConfirmed(info: CityInfo) {
    returnSelectedCity(info)
  }

  override fun onCancel() {
    cancelActivity()
  }

  override fun createContentView() = ViewCreatorFactory {
    ActivityTimezoneSelectionBinding.inflate(layoutInflater).also { binding = it }.root
  }

  fun returnSelectedCity(info: CityInfo) {
    val timeZone = info.timeZone
    val cityName = info.cityName

    // For example, zone "Europe/Paris" for "Paris" sets RESULT_OK with both extras and finishes. A
    // null, empty or whitespace-only zone instead calls cancelActivity, logs
    // EmptyTimeZoneException with the city and country, and sets RESULT_CANCELED.
    if (!timeZone.isNullOrBlank()) {
      (currentFocus ?: View(this@GeoNameSearchActivity)).also { view ->
        val inputManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When nothing has focus, a new unattached View is used; it has no window token, so the
        // call then hides nothing.
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
      }
      val resultIntent = Intent().apply {
        putExtra(SELECTED_TIMEZONE_EXTRA, timeZone)
        putExtra(CITY_NAME_EXTRA, cityName)
      }
      setResult(Activity.RESULT_OK, resultIntent)
      finish()
      return
    }
    cancelActivity()
    AdLogger.logError(EmptyTimeZoneException(cityName, info.country))
    setResult(Activity.RESULT_CANCELED)
  }

}
