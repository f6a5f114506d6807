package com.ironsource.sdk.controller

import android.content.Context
import net.garvotec.android.commons.appbase.AppInfo
import net.garvotec.android.commons.appbase.OpenSourceLibrary
import net.garvotec.android.worldclock.R

/**
 * Factory whose product is selected by [b]. 6: the app's [AppInfo], from the resources of [a].
 */
class z_2(@JvmField val a: Any, @JvmField val b: Int) : () -> Any {
    override fun invoke(): Any {
        when (b) {
            6 -> {
                val context = a as Context
                val res = context.resources
                return AppInfo(
                    appName = R.string.app_name,
                    introYear = res.getInteger(R.integer.app_info_intro_year),
                    openSourceLibraries = res.getStringArray(R.array.app_info_open_source_libraries).map {
                        val (name, copyright, link, license) = it.split('|')
                        OpenSourceLibrary(name, copyright, link, license)
                    }.toTypedArray(),
                    faqUrl = res.getString(R.string.app_info_faq_url),
                    translationWebUrl = res.getString(R.string.app_info_translation_url),
                    appVersionSuffix = null,
                    extraCreditTitle = null,
                    extraCreditContent = null,
                    i18nRatingProjectId = res.getString(R.string.app_info_i18n_rating_project_id),
                    i18nRatingServer = res.getString(R.string.app_info_i18n_rating_server),
                )
            }
            else -> throw IllegalArgumentException("Unknown factory $b")
        }
    }
}
