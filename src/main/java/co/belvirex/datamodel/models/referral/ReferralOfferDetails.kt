/*
 * Parcelable holder of four nullable strings, written in declaration order and read back by the
 * Creator in that same order; ReferralOffer writes these fields straight into its own parcel.
 */
package co.belvirex.datamodel.models.referral

import android.os.Parcel
import android.os.Parcelable

data class ReferralOfferDetails(
	val customImage: String? = null,
	val onboardingText: String? = null,
	val shareMessage: String? = null,
	val shareIntent: String? = null
) : Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(customImage)
		parcel.writeString(onboardingText)
		parcel.writeString(shareMessage)
		parcel.writeString(shareIntent)
	}
	
	class Creator : Parcelable.Creator<ReferralOfferDetails> {
		override fun createFromParcel(parcel: Parcel): ReferralOfferDetails {
			// Reads are positional and all four values are strings, so swapping lines would
			// silently assign values to the wrong properties.
			return ReferralOfferDetails(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}
		
		override fun newArray(size: Int): Array<ReferralOfferDetails?> {
			return arrayOfNulls(size)
		}
		
	}
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ReferralOfferDetails> = Creator()
	}
}
