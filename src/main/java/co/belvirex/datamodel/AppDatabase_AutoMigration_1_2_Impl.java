/*
 * Upgrades the database from schema version 1 to 2 by copying the wish-item rows into a newly
 * declared table with a cascading foreign key to the wishlist table.
 */
package co.belvirex.datamodel;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migrates the database from version 1 to 2 by rebuilding the BelvirexWishItemEntity table.
 */
final class AppDatabase_AutoMigration_1_2_Impl extends Migration {
  public AppDatabase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_BelvirexWishItemEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wishlistId` INTEGER NOT NULL, `productHandle` TEXT, `productId` TEXT NOT NULL, `variantId` TEXT NOT NULL, FOREIGN KEY(`wishlistId`) REFERENCES `BelvirexWishlistEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_BelvirexWishItemEntity` (`id`,`wishlistId`,`productHandle`,`productId`,`variantId`) SELECT `id`,`wishlistId`,`productHandle`,`productId`,`variantId` FROM `BelvirexWishItemEntity`");
    // The drop must precede the rename, since the new name is still taken until then; dropping
    // also removes the old indexes, so they are created again below.
    db.execSQL("DROP TABLE `BelvirexWishItemEntity`");
    db.execSQL("ALTER TABLE `_new_BelvirexWishItemEntity` RENAME TO `BelvirexWishItemEntity`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_BelvirexWishItemEntity_productId` ON `BelvirexWishItemEntity` (`productId`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_BelvirexWishItemEntity_variantId` ON `BelvirexWishItemEntity` (`variantId`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_BelvirexWishItemEntity_wishlistId` ON `BelvirexWishItemEntity` (`wishlistId`)");
    // Fails the migration if any copied wishlistId points to a wishlist that does not exist.
    DBUtil.foreignKeyCheck(db, "BelvirexWishItemEntity");
  }
}
