/*
 * Room DAO for the user table; besides the inherited writes, it looks up a user by appId and email
 * and returns null when no row matches.
 */
package co.belvirex.datamodel.daos.user

import androidx.room.Dao
import androidx.room.Query
import co.belvirex.datamodel.daos.BaseDao
import co.belvirex.datamodel.entities.user.UserEntity

@Dao
abstract class UserDao : BaseDao<UserEntity>() {

    @Query("SELECT * FROM user WHERE appId = :appId AND email = :email")
    abstract suspend fun getUserByAppIdAndEmail(appId: String, email: String): UserEntity?
}
