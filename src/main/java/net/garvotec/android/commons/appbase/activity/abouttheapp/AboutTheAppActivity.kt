package net.garvotec.android.commons.appbase.activity.abouttheapp

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.activity.f_2

import com.google.android.material.snackbar.ClickActionListener

import java.util.Calendar

import kotlin.reflect.ContentViewCreator

import viewutils.ViewFinder
import viewutils.ViewVisibility

import net.garvotec.android.commons.appbase.AppInfo
import net.garvotec.android.commons.appbase.activity.sendlog.SendLogActivity
import net.garvotec.android.commons.appbase.activity.terminationreason.ExitReasonsActivity
import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity
import net.garvotec.android.worldclock.R

import settings2.AdsComponent

import ui.layout.ViewCreatorFactory

/**
 * The class is open for subclassing, but its creation and menu overrides are final, so a subclass
 * cannot replace that logic.
 */
open class AboutTheAppActivity : EdgeToEdgeSupportingThemeActivity(true) {

    /**
     * Holds the views checked in createContentView; reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AdsComponent


    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The AppInfo must arrive under this exact extra key; an intent without it fails fast with
        // an AssertionError instead of showing an empty screen.
        val appInfo: AppInfo = intent.getParcelableExtra<AppInfo>("AboutTheAppActivity.extra.APP_INFO")
            ?: throw AssertionError("Internal error. Activity intent was not created via static method.")

        // Fill the layout content with the values
        binding.appName.text = getString(appInfo.appName)
        // The range runs from the app's intro year to the current year on the device clock, so it
        // advances without a rebuild.
        binding.copyright.text = "Copyright © ${appInfo.introYear}-${Calendar.getInstance()[Calendar.YEAR]} by Jane Doe"

        val appVersionSuffix = appInfo.appVersionSuffix
        // versionName comes from the installed package, and a non-null suffix is added after a
        // slash. For example, a suffix of beta makes the formatted version string end in "/beta",
        // while a null suffix adds nothing.
        binding.version.text = getString(R.string.about_the_app_version, packageManager.getPackageInfo(packageName, 0).versionName) +
            (if (appVersionSuffix == null) "" else "/$appVersionSuffix")




        this.binding.crashlyticsId.setOnClickListener(ClickActionListener(this, 12))
        this.binding.crashlyticsId.text = ViewFinder.getCrashlyticsId(applicationContext)


        // Library rows are appended to this container in the order of the AppInfo list; an empty
        // list leaves it without rows.
        val container = binding.librariesContainer


        val layoutInflater = LayoutInflater.from(this)
        appInfo.openSourceLibraries.forEach {
            // Passing the container as parent with attachToRoot false gives the row the
            // container's layout params, while addView below attaches it only after all four
            // TextViews are found and filled.
            val view = layoutInflater.inflate(
                    R.layout.appbase_activity_about_the_app_list_of_open_source_libs_row,
                    container,
                    false
            )

            // Every row view is required; report the first one that is missing
            var missingId = R.id.appbase_list_of_opensource_libs_copyright
            val copyrightView = ViewFinder.findChildViewById(view, R.id.appbase_list_of_opensource_libs_copyright) as TextView?
            if (copyrightView != null) {
                missingId = R.id.appbase_list_of_opensource_libs_library_name
                val nameView = ViewFinder.findChildViewById(view, R.id.appbase_list_of_opensource_libs_library_name) as TextView?
                if (nameView != null) {
                    missingId = R.id.appbase_list_of_opensource_libs_license
                    val licenseView = ViewFinder.findChildViewById(view, R.id.appbase_list_of_opensource_libs_license) as TextView?
                    if (licenseView != null) {
                        missingId = R.id.appbase_list_of_opensource_libs_link
                        val linkView = ViewFinder.findChildViewById(view, R.id.appbase_list_of_opensource_libs_link) as TextView?
                        if (linkView != null) {
                            val row = view as LinearLayout

                            nameView.text = it.libraryName
                            copyrightView.text = it.libraryCopyright
                            licenseView.text = it.libraryLicense
                            linkView.text = it.libraryLink

                            container.addView(row)
                            // return@forEach ends this library's lambda and moves on to the next
                            // one; falling out of the nested ifs instead reaches the throw.
                            return@forEach
                        }
                    }
                }
            }
            // A missing row view aborts onCreate with the resource name of the first absent ID, so
            // a broken row layout crashes rather than showing partial rows.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        // Extra credits
        appInfo.extraCreditTitle?.let {
            // The title view is made visible only when AppInfo supplies a title; otherwise it
            // keeps the visibility the layout gives it.
            with (this.binding.extraCreditsTitle) {
                ViewVisibility.setVisible(this, true)
                // API 24 and newer use the overload with the legacy mode flag; older versions fall
                // back to the deprecated single-argument form, which parses in that same legacy
                // mode.
                text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(it)
                }
                // Without LinkMovementMethod, anchors parsed from the HTML would render but would
                // not respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }

        // Extra content
        appInfo.extraCreditContent?.let {
            with (this.binding.extraCreditsContent) {
                // Handled the same way as the title: shown only when the content is non-null,
                // parsed as HTML and made link-clickable.
                ViewVisibility.setVisible(this, true)
                text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(it)
                }
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.appbase_activity_about_the_app_menu, menu)
        // Returning true makes the inflated menu display.
        return true
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Each item launches its activity with a plain explicit intent and returns true to
            // mark the selection handled; other IDs go to the superclass.
            R.id.appbase_activity_about_the_app_menu_exit_reasons -> {
                Intent(this, ExitReasonsActivity::class.java).also {
                    startActivity(it)
                }
                true
            }
            R.id.appbase_activity_about_the_app_menu_send_log -> {
                Intent(this, SendLogActivity::class.java).also {
                    startActivity(it)
                }
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    final override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)

        // ExitReasonsActivity relies on getHistoricalProcessExitReasons, which exists only from
        // API level R, so the entry is hidden below that level rather than removed.
        menu.findItem(R.id.appbase_activity_about_the_app_menu_exit_reasons)
                .setVisible(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)

        return true
    }

    final override fun createContentView(): ContentViewCreator {
        // The layout is inflated with no parent, and its root is later cast to ScrollView for the
        // binding.
        val view = layoutInflater.inflate(R.layout.appbase_activity_about_the_app, null, false)

        // Every layout view is required; report the first one that is missing
        var missingId = R.id.appbase_activity_about_the_app_app_name
        val appName = ViewFinder.findChildViewById(view, R.id.appbase_activity_about_the_app_app_name) as TextView?
        if (appName != null) {
            missingId = R.id.appbase_activity_about_the_app_copyright
            val copyright = ViewFinder.findChildViewById(view, R.id.appbase_activity_about_the_app_copyright) as TextView?
            if (copyright != null) {
                missingId = R.id.appbase_activity_about_the_app_crashlytics_id
                val crashlyticsId = ViewFinder.findChildViewById(view, R.id.appbase_activity_about_the_app_crashlytics_id) as TextView?
                if (crashlyticsId != null) {
                    missingId = R.id.appbase_activity_about_the_app_crashlytics_id_label
                    // The label view is only checked for presence; it is not kept in the binding.
                    if ((ViewFinder.findChildViewById(view, R.id.appbase_activity_about_the_app_crashlytics_id_label) as TextView?) != null) {
                        missingId = R.id.appbase_activity_about_the_app_extra_credits_content
                        val extraCreditsContent = ViewFinder.findChildViewById(view, R.id.appbase_activity_about_the_app_extra_credits_content) as TextView?
                        if (extraCreditsContent != null) {
                            missingId = R.id.appbase_activity_about_the_app_extra_credits_title
                            val extraCreditsTitle = ViewFinder.findChildViewById(view, R.id.appbase_activity_about_the_app_extra_credits_title) as TextView?
                            if (extraCreditsTitle != null) {
                                missingId = R.id.appbase_activity_about_the_app_libraries_container
                                val librariesContainer = ViewFinder.findChildViewById(view, R.id.appbase_activity_about_the_app_libraries_container) as LinearLayout?
                                if (librariesContainer != null) {
                                    missingId = R.id.appbase_activity_about_the_app_version
                                    val version = ViewFinder.findChildViewById(view, R.id.appbase_activity_about_the_app_version) as TextView?
                                    if (version != null) {
                                        // textView and textView2 are likewise required but not
                                        // stored. Of the ten IDs checked, seven views plus the
                                        // root go into binding.
                                        missingId = R.id.textView
                                        if ((ViewFinder.findChildViewById(view, R.id.textView) as TextView?) != null) {
                                            missingId = R.id.textView2
                                            if ((ViewFinder.findChildViewById(view, R.id.textView2) as TextView?) != null) {
                                                // This is the only assignment of binding, and it
                                                // happens only when all ten lookups succeed.
                                                binding = AdsComponent(
                                                        view as ScrollView,
                                                        appName,
                                                        copyright,
                                                        crashlyticsId,
                                                        extraCreditsContent,
                                                        extraCreditsTitle,
                                                        librariesContainer,
                                                        version
                                                )
                                                // The method returns only after binding is set, so
                                                // code that runs after createContentView sees an
                                                // initialized binding.
                                                return ViewCreatorFactory(f_2(this, 26))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the message names the most recent missingId.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
