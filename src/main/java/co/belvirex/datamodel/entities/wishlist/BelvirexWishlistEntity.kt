package co.belvirex.datamodel.entities.wishlist

import androidx.room.Entity
import androidx.room.PrimaryKey
import co.belvirex.datamodel.entities.BelvirexEntity

@Entity
data class BelvirexWishlistEntity(
    @PrimaryKey(autoGenerate = true)
    override val id: Long = 0L,
    val userId: Long = 0L,
    val name: String = "My Favorites"
): BelvirexEntity
