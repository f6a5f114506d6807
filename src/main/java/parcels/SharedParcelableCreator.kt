/*
 * Implements Parcelable.Creator for several parcelable types in one class, selected by an integer
 * kind. Only kind 28 is handled here, and it rebuilds an Offer. Both methods throw
 * IllegalArgumentException for every other kind, and both cast their result to T unchecked.
 */
package parcels

import android.os.Parcel
import android.os.Parcelable
import app.offers3.OfferType
import kotlinx.datetime.LocalDate
import net.garvotec.android.commons.solnevik.Offer

/**
 * The app's Parcelable creators, merged into one class; [kind] picks the parcelable
 * (28: solnevik Offer, read in the order Offer.writeToParcel writes).
 */
class SharedParcelableCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        // Reads strictly in write order: string, string, int, string, then an OfferType by its
        // enum name. Next comes a boolean stored as an int, where any nonzero value is true. Last
        // come two dates, each read as three ints in year, month, day order. A null string in the
        // parcel makes !! throw.
        28 -> Offer(
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readString()!!,
            OfferType.valueOf(source.readString()!!),
            source.readInt() != 0,
            LocalDate(source.readInt(), source.readInt(), source.readInt()),
            LocalDate(source.readInt(), source.readInt(), source.readInt()),
        )
        else -> throw IllegalArgumentException("No parcelable of kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        // Returns an all-null array of the requested size for the framework to fill. The cast
        // holds because T is Offer for this kind.
        28 -> arrayOfNulls<Offer>(size)
        else -> throw IllegalArgumentException("No parcelable of kind $kind")
    } as Array<T?>
}
