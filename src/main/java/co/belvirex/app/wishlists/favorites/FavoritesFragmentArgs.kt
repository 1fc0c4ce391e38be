/*
 * Carries the four navigation arguments of the favorites screen and converts them to and from a
 * Bundle or a SavedStateHandle. Both writers put every key under the same names the two readers
 * look up, including null strings. The readers fall back to the constructor defaults for any
 * absent key, so an empty Bundle yields (null, true, navigation, null). The view source is stored
 * as a Parcelable or a Serializable, depending on which interface its class implements.
 */
package co.belvirex.app.wishlists.favorites

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.belvirex.tracker.events.WishlistViewSource
import java.io.Serializable

/**
 * These defaults match the fallbacks used by both readers, so a missing key and an omitted
 * constructor argument give the same value.
 */
data class FavoritesFragmentArgs(
  val wishlistId: String? = null,
  val deletable: Boolean = true,
  val wishlistViewSource: WishlistViewSource = WishlistViewSource.navigation,
  val sourceId: String? = null
) : NavArgs {
  /**
   * Each cast runs only inside the branch whose isAssignableFrom check has shown that the class
   * implements that interface. If it implements neither, no view source key is written, and
   * fromBundle then falls back to navigation.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val __result = Bundle()
    // A null id is still written, so the key exists. fromBundle's getString then returns null, the
    // same result as the absent-key branch.
    __result.putString("wishlistId", this.wishlistId)
    __result.putBoolean("deletable", this.deletable)
    // Parcelable is checked first, so a class implementing both interfaces is stored with
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(WishlistViewSource::class.java)) {
      __result.putParcelable("wishlistViewSource", this.wishlistViewSource as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(WishlistViewSource::class.java)) {
      __result.putSerializable("wishlistViewSource", this.wishlistViewSource as Serializable)
    }
    __result.putString("sourceId", this.sourceId)
    return __result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    // Uses the same keys and the same Parcelable-then-Serializable choice as toBundle, so
    // fromSavedStateHandle can read the result back.
    val __result = SavedStateHandle()
    __result.set("wishlistId", this.wishlistId)
    __result.set("deletable", this.deletable)
    if (Parcelable::class.java.isAssignableFrom(WishlistViewSource::class.java)) {
      __result.set("wishlistViewSource", this.wishlistViewSource as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(WishlistViewSource::class.java)) {
      __result.set("wishlistViewSource", this.wishlistViewSource as Serializable)
    }
    __result.set("sourceId", this.sourceId)
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FavoritesFragmentArgs {
      // The Bundle uses this loader when it unmarshals Parcelable or Serializable values of app
      // classes such as the view source.
      bundle.classLoader = FavoritesFragmentArgs::class.java.classLoader
      val __wishlistId : String?
      if (bundle.containsKey("wishlistId")) {
        __wishlistId = bundle.getString("wishlistId")
      } else {
        __wishlistId = null
      }
      val __deletable : Boolean
      if (bundle.containsKey("deletable")) {
        // getBoolean returns a primitive, so no null check is needed here. For example, a Bundle
        // holding only deletable=false yields (null, false, navigation, null).
        __deletable = bundle.getBoolean("deletable")
      } else {
        __deletable = true
      }
      val __wishlistViewSource : WishlistViewSource?
      if (bundle.containsKey("wishlistViewSource")) {
        // A present key is accepted only when the class implements one of the two interfaces the
        // writers use to store it.
        if (Parcelable::class.java.isAssignableFrom(WishlistViewSource::class.java) ||
            Serializable::class.java.isAssignableFrom(WishlistViewSource::class.java)) {
          __wishlistViewSource = bundle.get("wishlistViewSource") as WishlistViewSource?
        } else {
          throw UnsupportedOperationException(WishlistViewSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected rather than replaced by the default,
        // because the property is non-null.
        if (__wishlistViewSource == null) {
          throw IllegalArgumentException("Argument \"wishlistViewSource\" is marked as non-null but was passed a null value.")
        }
      } else {
        __wishlistViewSource = WishlistViewSource.navigation
      }
      val __sourceId : String?
      if (bundle.containsKey("sourceId")) {
        __sourceId = bundle.getString("sourceId")
      } else {
        __sourceId = null
      }
      return FavoritesFragmentArgs(__wishlistId ,
          __deletable ,
          __wishlistViewSource ,
          __sourceId )
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FavoritesFragmentArgs {
      val __wishlistId : String?
      if (savedStateHandle.contains("wishlistId")) {
        __wishlistId = savedStateHandle["wishlistId"]
      } else {
        __wishlistId = null
      }
      val __deletable : Boolean?
      if (savedStateHandle.contains("deletable")) {
        // The handle returns boxed values, so a stored null is possible here. It is rejected,
        // while an absent key still yields true.
        __deletable = savedStateHandle["deletable"]
        if (__deletable == null) {
          throw IllegalArgumentException("Argument \"deletable\" of type boolean does not support null values")
        }
      } else {
        __deletable = true
      }
      val __wishlistViewSource : WishlistViewSource?
      if (savedStateHandle.contains("wishlistViewSource")) {
        if (Parcelable::class.java.isAssignableFrom(WishlistViewSource::class.java) ||
            Serializable::class.java.isAssignableFrom(WishlistViewSource::class.java)) {
          __wishlistViewSource = savedStateHandle["wishlistViewSource"]
        } else {
          throw UnsupportedOperationException(WishlistViewSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__wishlistViewSource == null) {
          throw IllegalArgumentException("Argument \"wishlistViewSource\" is marked as non-null but was passed a null value")
        }
      } else {
        __wishlistViewSource = WishlistViewSource.navigation
      }
      val __sourceId : String?
      if (savedStateHandle.contains("sourceId")) {
        __sourceId = savedStateHandle["sourceId"]
      } else {
        __sourceId = null
      }
      return FavoritesFragmentArgs(__wishlistId ,
          __deletable ,
          __wishlistViewSource ,
          __sourceId )
    }
  }
}
