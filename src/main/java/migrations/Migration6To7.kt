/*
 * Adds play_with_sustain to instruments, NOT NULL with default 0, so every existing instrument
 * gets 0.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration6To7 : Migration(6, 7) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE instruments ADD COLUMN play_with_sustain INTEGER DEFAULT 0 NOT NULL"
        )
    }

}
