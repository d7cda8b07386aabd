/*
 * Adds nullable mp3_url and pre_listen_mp3_url columns to songs. It then creates the daily_gift,
 * daily_gift_info, mystery_box and taken_award tables, with indexes on the day, claim time and
 * award type columns.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration5To6 : Migration(5, 6) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // The column is not NOT NULL, so no default is needed and existing songs get NULL in both
        // new columns.
        database.execSQL(
            "ALTER TABLE songs ADD COLUMN mp3_url TEXT"
        )
        database.execSQL(
            "ALTER TABLE songs ADD COLUMN pre_listen_mp3_url TEXT"
        )
        database.execSQL(
            "CREATE TABLE 'daily_gift' ('id' INTEGER NOT NULL, 'day' INTEGER NOT NULL, \n"
                    + "                'type' TEXT NOT NULL, 'value' TEXT,\n"
                    + "                 PRIMARY KEY(`id`))"
        )
        database.execSQL("CREATE INDEX index_day ON daily_gift (day)")

        // Keyed by claimed_day, so each day holds at most one row. taken_award_id is a plain
        // integer with no foreign key to taken_award.
        database.execSQL(
            "CREATE TABLE 'daily_gift_info' ('claimed_day' INTEGER NOT NULL, \n"
                    + "                'state' TEXT NOT NULL, 'claim_time_in_millis' INTEGER, \n"
                    + "                'taken_award_id' INTEGER, PRIMARY KEY(`claimed_day`))"
        )
        database.execSQL("CREATE INDEX index_claim_time_in_millis ON daily_gift_info (claim_time_in_millis)")
        // mystery_box gets no index; the 7-to-8 migration drops this table again.
        database.execSQL(
            "CREATE TABLE 'mystery_box' ('id' INTEGER NOT NULL, 'taken_award_id' INTEGER NOT NULL, \n"
                    + "                'source_type' TEXT NOT NULL, 'source_value' TEXT, \n"
                    + "                PRIMARY KEY(`id`))"
        )
        database.execSQL(
            "CREATE TABLE 'taken_award' ('id' INTEGER NOT NULL, 'type' TEXT NOT NULL, \n"
                    + "                'value' TEXT,\n"
                    + "                PRIMARY KEY(`id`))"
        )
        database.execSQL("CREATE INDEX index_award_type ON taken_award (type)")
    }

}
