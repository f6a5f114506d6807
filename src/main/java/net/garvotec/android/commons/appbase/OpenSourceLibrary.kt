package net.garvotec.android.commons.appbase

import android.os.Parcelable
import annotations.markers.ClassLevelMarker
import kotlinx.parcelize.Parcelize

/**
 * Must be Parcelable because AppInfo holds an array of these and is itself parcelized.
 */
@ClassLevelMarker
@Parcelize
data class OpenSourceLibrary(
    val libraryName: String,
    val libraryCopyright: String,
    val libraryLink: String,
    val libraryLicense: String
) : Parcelable
