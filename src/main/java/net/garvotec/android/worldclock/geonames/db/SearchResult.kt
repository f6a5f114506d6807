/*
 * Gson-mapped record of one place search hit, with each field bound to its JSON key; decodeClass
 * turns featureCode into a localized label through GeoClassCatalog.
 */
package net.garvotec.android.worldclock.geonames.db

import android.content.Context
import androidx.annotation.Keep
import annotations.JsonModel
import com.google.gson.annotations.SerializedName
import app.geo.classes.GeoClassCatalog

@Keep
@JsonModel
data class SearchResult(
  @SerializedName("geoNameId")
  val geoNameId: Int,
  @SerializedName("name")
  val name: String,
  @SerializedName("timezone")
  val timezone: String,
  @SerializedName("featureCode")
  val featureCode: String,
  @SerializedName("langCode")
  val langCode: String?,
  @SerializedName("isPreferred")
  val isPreferred: String?,
  @SerializedName("population")
  val population: Long,
  @SerializedName("countryCode")
val countryCode: String?) {

  /**
   * A featureCode missing from the map gives an empty string rather than null; a value that is
   * found is cast to a string resource id.
   */
  fun decodeClass(context: Context): CharSequence? {
    val res = GeoClassCatalog.featureClassMap[featureCode] ?: return ""
    return context.getString(res as Int)
  }
}
