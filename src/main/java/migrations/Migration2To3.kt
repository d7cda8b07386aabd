/*
 * Adds an in_test flag to songs, set to 0 for every existing row, and indexes it.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2To3 : Migration(2, 3) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE songs ADD COLUMN in_test INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("CREATE INDEX in_test_index ON songs (in_test)")
    }

}
