/*
 * Rebuilds songs without the in_test column added in the 2-to-3 migration. It creates songs_new,
 * copies every other listed column, drops the old table and renames the new one. It then recreates
 * the indexes, since the drop removed the old ones.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration8To9 : Migration(8, 9) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // No column has a default, and all but original_record_id, mp3_url and pre_listen_mp3_url
        // are NOT NULL. The copy therefore aborts if any old row holds NULL in one of them, such
        // as song_search_keywords.
        database.execSQL(
            ("CREATE TABLE 'songs_new' ('id' INTEGER NOT NULL, \n" +

                    "                'original_record_id' INTEGER, 'midi' TEXT NOT NULL, \n" +

                    "                'preview_midi' TEXT NOT NULL, 'mp3_url' TEXT, \n" +

                    "                'pre_listen_mp3_url' TEXT, 'preview_img' TEXT NOT NULL, \n" +

                    "                'title' TEXT NOT NULL, 'author' TEXT NOT NULL, \n" +

                    "                'song_type' TEXT NOT NULL, 'lock_type' TEXT NOT NULL, \n" +

                    "                'lock_value' TEXT NOT NULL, 'is_new' INTEGER NOT NULL, \n" +

                    "                'is_original' INTEGER NOT NULL, 'is_deleted' INTEGER NOT NULL, \n" +

                    "                'song_search_keywords' TEXT NOT NULL, PRIMARY KEY(`id`))").trimIndent()

        )

        // The SELECT columns must follow the INSERT list's order, since values are placed by
        // position.
        database.execSQL(

            "INSERT INTO songs_new (id, original_record_id, midi, \n" +

                    "                preview_midi, mp3_url, pre_listen_mp3_url, \n" +

                    "                preview_img, title, author, song_type,\n" +

                    "                lock_type, lock_value, is_new, \n" +

                    "                is_original, is_deleted, song_search_keywords) " +

                    "SELECT id, original_record_id, midi, \n" +

                    "                preview_midi, mp3_url, pre_listen_mp3_url, \n" +

                    "                preview_img, title, author, song_type,\n" +

                    "                lock_type, lock_value, is_new, \n" +

                    "                is_original, is_deleted, song_search_keywords FROM songs"

        )

        database.execSQL("DROP TABLE songs")

        database.execSQL("ALTER TABLE songs_new RENAME TO songs")

        // in_test_index is not recreated because its column no longer exists.
        database.execSQL(

            "CREATE INDEX song_search_keywords_index ON songs (song_search_keywords)"

        )

        database.execSQL("CREATE INDEX is_deleted_index ON songs (is_deleted)")

        database.execSQL("CREATE INDEX song_name_index ON songs (title)")

        database.execSQL("CREATE INDEX author_index ON songs (author)")

        database.execSQL(

            "CREATE INDEX song_lock_type_index ON songs (lock_type)"

        )

    }



}
