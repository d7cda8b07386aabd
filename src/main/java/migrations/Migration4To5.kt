/*
 * Adds gift_stars_count and is_played_in_first_flow to song_infos, both NOT NULL with default 0 so
 * existing rows get 0, then indexes the flag.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration4To5 : Migration(4, 5) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE song_infos ADD COLUMN gift_stars_count INTEGER DEFAULT 0 NOT NULL"
        )
        database.execSQL("ALTER TABLE song_infos ADD COLUMN is_played_in_first_flow INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("CREATE INDEX is_played_in_first_flow_index ON song_infos (is_played_in_first_flow)")
    }

}
