package net.garvotec.android.commons.appbase

import android.os.Parcelable
import androidx.annotation.StringRes
import annotations.markers.ClassLevelMarker
import kotlinx.parcelize.Parcelize

/**
 * Parcelable class describing application's metadata.
 *
 * @param appName string resource id of the application name.
 * @param introYear year the application was introduced.
 * @param openSourceLibraries array of [OpenSourceLibrary] that the application is using
 * @param faqUrl URL to the application's F.A.Q. web-page
 * @param translationWebUrl URL to the translation website
 * @param appVersionSuffix optional suffix attached to the version of the application
 * @param extraCreditTitle optional title of the extra credit.
 * @param extraCreditContent optional content of the extra credit.
 * @param i18nRatingProjectId optional id of the translation rating project.
 * @param i18nRatingServer server of the translation rating.
 */
@ClassLevelMarker
@Parcelize
data class AppInfo(
    @StringRes val appName: Int,
    val introYear: Int,
    val openSourceLibraries: Array<OpenSourceLibrary>,
    val faqUrl: String,
    val translationWebUrl: String,
    val appVersionSuffix: String?,
    val extraCreditTitle: String?,
    val extraCreditContent: String?,
    val i18nRatingProjectId: String?,
    val i18nRatingServer: String,
) : Parcelable {
    /**
     * Overridden because openSourceLibraries is an array.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppInfo) return false

        if (appName != other.appName) return false
        if (introYear != other.introYear) return false
        // contentEquals compares elements, so equal-content but distinct arrays make the objects
        // equal.
        if (!openSourceLibraries.contentEquals(other.openSourceLibraries)) return false
        if (faqUrl != other.faqUrl) return false
        if (translationWebUrl != other.translationWebUrl) return false
        if (appVersionSuffix != other.appVersionSuffix) return false
        if (extraCreditTitle != other.extraCreditTitle) return false
        if (extraCreditContent != other.extraCreditContent) return false
        if (i18nRatingProjectId != other.i18nRatingProjectId) return false
        if (i18nRatingServer != other.i18nRatingServer) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded with multiplier 31, e.g. appName 1 and introYear 2 give 31 * 1 + 2 =
        // 33.
        var result = appName
        result = 31 * result + introYear
        // Hashes element contents. Since equals compares element contents, equal objects
        // always share a hash.
        result = 31 * result + openSourceLibraries.contentHashCode()
        result = 31 * result + faqUrl.hashCode()
        result = 31 * result + translationWebUrl.hashCode()
        // A null field contributes 0.
        result = 31 * result + (appVersionSuffix?.hashCode() ?: 0)
        result = 31 * result + (extraCreditTitle?.hashCode() ?: 0)
        result = 31 * result + (extraCreditContent?.hashCode() ?: 0)
        result = 31 * result + (i18nRatingProjectId?.hashCode() ?: 0)
        result = 31 * result + i18nRatingServer.hashCode()
        return result
    }
}
