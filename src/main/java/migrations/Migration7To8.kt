/*
 * Adds lock_value to songs and a nullable accompaniment_instrument_id to instruments, drops
 * mystery_box, and rebuilds daily_gift_info and song_infos to shed columns. Each rebuild creates a
 * _new table, copies the kept columns over, drops the old table and renames the new one into
 * place. The copy must run before the drop, or the rows are lost.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration7To8 : Migration(7, 8) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE songs ADD COLUMN lock_value TEXT DEFAULT '' NOT NULL"
        )
        database.execSQL(
            "ALTER TABLE instruments ADD COLUMN accompaniment_instrument_id INTEGER"
        )
        // Its rows are deleted with it; nothing here copies them elsewhere.
        database.execSQL("DROP TABLE mystery_box")

        // taken_award_id is left out, so the copy below discards it for every row.
        database.execSQL(
            ("CREATE TABLE 'daily_gift_info_new' ('claimed_day' INTEGER NOT NULL, \n" +

                    "                'state' TEXT NOT NULL, 'claim_time_in_millis' INTEGER, \n" +

                    "                PRIMARY KEY(`claimed_day`))").trimIndent()

        )

        database.execSQL(

            "INSERT INTO daily_gift_info_new (claimed_day, state, claim_time_in_millis) " +

                    "SELECT claimed_day, state, claim_time_in_millis FROM daily_gift_info"

        )

        database.execSQL("DROP TABLE daily_gift_info")

        database.execSQL("ALTER TABLE daily_gift_info_new RENAME TO daily_gift_info")

        // The old index went away with the dropped table, so its name is free to reuse on the
        // renamed one.
        database.execSQL(

            "CREATE INDEX index_claim_time_in_millis ON daily_gift_info (claim_time_in_millis)"

        )



        // Unlisted columns, such as gift_stars_count from the 4-to-5 migration, are dropped.
        // best_score and max_score must already exist in song_infos, or the INSERT below fails.
        database.execSQL(

            ("CREATE TABLE 'song_infos_new' ('song_info_id' INTEGER NOT NULL, \n" +

                    "                'stars_count' INTEGER NOT NULL, 'is_unlocked' INTEGER DEFAULT 0 NOT NULL, \n" +

                    "                'is_played' INTEGER DEFAULT 0 NOT NULL, \n" +

                    "                'is_played_in_first_flow' INTEGER DEFAULT 0 NOT NULL, 'best_score' INTEGER NOT NULL, \n" +

                    "                'max_score' INTEGER NOT NULL, PRIMARY KEY(`song_info_id`))").trimIndent()

        )

        database.execSQL(

            "INSERT INTO song_infos_new (song_info_id, stars_count," +

                    "\n            is_unlocked, is_played, is_played_in_first_flow," +

                    "\n            best_score, max_score) SELECT song_info_id, stars_count," +

                    "\n            is_unlocked, is_played, is_played_in_first_flow," +

                    "\n            best_score, max_score FROM song_infos"

        )

        database.execSQL("DROP TABLE song_infos")

        database.execSQL("ALTER TABLE song_infos_new RENAME TO song_infos")

        database.execSQL(

            "CREATE INDEX is_unlocked_index ON song_infos (is_unlocked)"

        )

        database.execSQL(

            "CREATE INDEX is_played_index ON song_infos (is_played)"

        )

        database.execSQL(

            "CREATE INDEX is_played_in_first_flow_index ON song_infos (is_played_in_first_flow)"

        )

    }



}
