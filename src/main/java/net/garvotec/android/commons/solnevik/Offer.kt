/*
 * Holds one offer as an immutable data class and flattens it into a Parcel field by field. Enums
 * are written by name, booleans as 1 or 0, and each date as three ints. Reading the parcel back is
 * left to the shared creator exposed as CREATOR.
 */
package net.garvotec.android.commons.solnevik

import android.os.Parcel
import android.os.Parcelable

import app.annotations.TypeMarker
import app.offers3.OfferType

import parcels.SharedParcelableCreator

import kotlinx.datetime.LocalDate

@TypeMarker
data class Offer(
    val offerId: String,
    val originalSku: String,
    val originalSkuLabel: Int,
    val offerSku: String,
    val offerType: OfferType,
    val wasNotified: Boolean,
    val validFrom: LocalDate,
    val validUntil: LocalDate
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Whatever reads this parcel must consume the values in exactly this order and with these
     * types.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(offerId)
            writeString(originalSku)
            writeInt(originalSkuLabel)
            writeString(offerSku)
            writeString(offerType.name)
            writeInt(if (wasNotified) 1 else 0)
            // Each LocalDate is split into year, month number and day of month, so a date takes
            // three ints.
            writeInt(validFrom.year)
            writeInt(validFrom.monthNumber)
            writeInt(validFrom.dayOfMonth)
            writeInt(validUntil.year)
            writeInt(validUntil.monthNumber)
            writeInt(validUntil.dayOfMonth)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Offer> = SharedParcelableCreator(28)
    }
}
