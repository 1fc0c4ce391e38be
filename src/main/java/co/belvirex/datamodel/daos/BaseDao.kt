/*
 * Generic Room write operations shared by the entity DAOs; Room generates the bodies in each
 * concrete @Dao subclass.
 */
package co.belvirex.datamodel.daos

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import co.belvirex.datamodel.entities.BelvirexEntity

abstract class BaseDao<E : BelvirexEntity> {

    /**
     * The bulk insert skips any row whose key already exists instead of replacing it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(entity: Array<E?>?)

    /**
     * The single insert replaces an existing row with the same key and returns the inserted row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(entity: E): Long

    @Update(onConflict = OnConflictStrategy.ABORT)
    abstract suspend fun update(entity: E)

    @Delete
    abstract suspend fun delete(entity: E)
}
