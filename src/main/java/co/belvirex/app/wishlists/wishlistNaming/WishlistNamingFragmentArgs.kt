/*
 * Carries three optional arguments for a wishlist naming screen and converts them to and from an
 * Android Bundle or a SavedStateHandle. The write methods store each value under a fixed string
 * key, and the read methods look those same keys up again, so each key must stay identical across
 * all four methods. A missing source or update source falls back to wishlist_home, and a missing
 * id falls back to null. For example, args with id "w1" and default sources, written by toBundle
 * and read by fromBundle, give back equal args.
 */
package co.belvirex.app.wishlists.wishlistNaming

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.belvirex.tracker.events.WishlistSource
import com.belvirex.tracker.events.WishlistUpdateSource
import java.io.Serializable

/**
 * The data class supplies equals, so a value read back from a Bundle compares equal to the one
 * written when every field survives the trip.
 */
data class WishlistNamingFragmentArgs(
    val wishlistId: String? = null,
    val source: WishlistSource = WishlistSource.wishlist_home,
    val wishlistUpdateSource: WishlistUpdateSource = WishlistUpdateSource.wishlist_home,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The id is written even when it is null, so the key is present and fromBundle reads null
        // rather than taking its default branch.
        result.putString("wishlistId", this.wishlistId)
        // Parcelable is tried before Serializable. If the type is neither, no key is written, and
        // reading falls back to wishlist_home, so a non-default value would be lost.
        if (Parcelable::class.java.isAssignableFrom(WishlistSource::class.java)) {
            result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WishlistSource::class.java)) {
            result.putSerializable("source", this.source as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(WishlistUpdateSource::class.java)) {
            result.putParcelable("wishlistUpdateSource", this.wishlistUpdateSource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WishlistUpdateSource::class.java)) {
            result.putSerializable("wishlistUpdateSource", this.wishlistUpdateSource as Serializable)
        }
        return result
    }

    /**
     * This mirrors toBundle key for key, but puts the values into a SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("wishlistId", this.wishlistId)
        if (Parcelable::class.java.isAssignableFrom(WishlistSource::class.java)) {
            result.set("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WishlistSource::class.java)) {
            result.set("source", this.source as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(WishlistUpdateSource::class.java)) {
            result.set("wishlistUpdateSource", this.wishlistUpdateSource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WishlistUpdateSource::class.java)) {
            result.set("wishlistUpdateSource", this.wishlistUpdateSource as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WishlistNamingFragmentArgs {
            // Setting the class loader lets the Bundle find this module's classes when it unpacks
            // the stored Parcelable or Serializable values.
            bundle.classLoader = WishlistNamingFragmentArgs::class.java.classLoader
            val wishlistId: String?
            if (bundle.containsKey("wishlistId")) {
                wishlistId = bundle.getString("wishlistId")
            } else {
                wishlistId = null
            }

            val source: WishlistSource
            // Only a present key is checked. An absent key gives the default, while a key that is
            // present but holds null throws below.
            if (bundle.containsKey("source")) {
                // This check guards reads from a Bundle whose value was not written by toBundle,
                // which skips unsupported types.
                if (!Parcelable::class.java.isAssignableFrom(WishlistSource::class.java) && !Serializable::class.java.isAssignableFrom(WishlistSource::class.java)) {
                    throw UnsupportedOperationException(WishlistSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The untyped get is cast to the enum-like type, so a value of another type under
                // this key fails with a ClassCastException before the null check.
                source = bundle.get("source") as WishlistSource?
                    ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            } else {
                source = WishlistSource.wishlist_home
            }

            val wishlistUpdateSource: WishlistUpdateSource
            if (bundle.containsKey("wishlistUpdateSource")) {
                if (!Parcelable::class.java.isAssignableFrom(WishlistUpdateSource::class.java) && !Serializable::class.java.isAssignableFrom(WishlistUpdateSource::class.java)) {
                    throw UnsupportedOperationException(WishlistUpdateSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The update source follows the same rules as source: an absent key gives
                // wishlist_home, and a null value throws.
                wishlistUpdateSource = bundle.get("wishlistUpdateSource") as WishlistUpdateSource?
                    ?: throw IllegalArgumentException("Argument \"wishlistUpdateSource\" is marked as non-null but was passed a null value.")
            } else {
                wishlistUpdateSource = WishlistUpdateSource.wishlist_home
            }

            return WishlistNamingFragmentArgs(wishlistId, source, wishlistUpdateSource)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WishlistNamingFragmentArgs {
            // A present but null id and an absent id both give null here.
            val wishlistId: String? = if (savedStateHandle.contains("wishlistId")) savedStateHandle.get<String?>("wishlistId") else null
            val source: WishlistSource
            if (savedStateHandle.contains("source")) {
                if (!Parcelable::class.java.isAssignableFrom(WishlistSource::class.java) && !Serializable::class.java.isAssignableFrom(WishlistSource::class.java)) {
                    throw UnsupportedOperationException(WishlistSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The typed get still hands back whatever object is stored under the key, and null
                // leads to the IllegalArgumentException.
                source = savedStateHandle.get<WishlistSource>("source")
                    ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value")
            } else {
                source = WishlistSource.wishlist_home
            }

            val wishlistUpdateSource: WishlistUpdateSource
            if (savedStateHandle.contains("wishlistUpdateSource")) {
                if (!Parcelable::class.java.isAssignableFrom(WishlistUpdateSource::class.java) && !Serializable::class.java.isAssignableFrom(WishlistUpdateSource::class.java)) {
                    throw UnsupportedOperationException(WishlistUpdateSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                wishlistUpdateSource = savedStateHandle.get<WishlistUpdateSource>("wishlistUpdateSource")
                    ?: throw IllegalArgumentException("Argument \"wishlistUpdateSource\" is marked as non-null but was passed a null value")
            } else {
                wishlistUpdateSource = WishlistUpdateSource.wishlist_home
            }

            return WishlistNamingFragmentArgs(wishlistId, source, wishlistUpdateSource)
        }
    }
}
