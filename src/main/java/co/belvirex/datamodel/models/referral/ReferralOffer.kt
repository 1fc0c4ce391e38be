/*
 * Hand-written Parcelable pairing optional offer details with a link string. The parcel holds a
 * presence flag, then the details' own fields when the flag is 1, then the link. The Creator must
 * read back in exactly that order.
 */
package co.belvirex.datamodel.models.referral

import android.os.Parcel
import android.os.Parcelable

data class ReferralOffer(
	var offerDetails: ReferralOfferDetails? = null,
	var referralLink: String? = null
) : Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A leading 0/1 flag marks whether the offer details follow
		if (offerDetails == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			offerDetails!!.writeToParcel(parcel, flags)
		}
		parcel.writeString(referralLink)
	}
	
	class Creator : Parcelable.Creator<ReferralOffer> {
		
		override fun createFromParcel(parcel: Parcel): ReferralOffer {
			// The flag is read first because it decides whether the details' fields are read
			// before the link string.
			return ReferralOffer(
				if (parcel.readInt() == 0) null else ReferralOfferDetails.CREATOR.createFromParcel(parcel),
				parcel.readString()
			)
		}
		
		override fun newArray(size: Int): Array<ReferralOffer?> {
			return arrayOfNulls(size)
		}
		
	}
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ReferralOffer> = Creator()
	}
}
