/*
 * Room row for the user table; the default id of 0 lets Room assign the key on insert.
 */
package co.belvirex.datamodel.entities.user

import androidx.room.Entity
import androidx.room.PrimaryKey
import co.belvirex.datamodel.entities.BelvirexEntity

@Entity(tableName = "user")
data class UserEntity(
    @PrimaryKey(autoGenerate = true)
    override val id: Long = 0,
    val appId: String,
    val email: String,
) : BelvirexEntity
