/*
 * Moves the schema from version 3 to 4. It indexes existing song_infos and songs columns, adds an
 * is_original flag to songs, and creates the tasks and task_infos tables with their indexes.
 * Statements run in order, so a failing one stops the ones after it.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3To4 : Migration(3, 4) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE INDEX stars_count_index ON song_infos (stars_count)")
        database.execSQL("CREATE INDEX is_unlocked_index ON song_infos (is_unlocked)")
        database.execSQL("CREATE INDEX is_played_index ON song_infos (is_played)")

        database.execSQL("CREATE INDEX song_lock_type_index ON songs (lock_type)")
        // SQLite accepts an added NOT NULL column only with a non-null default, which here also
        // gives every existing song 0.
        database.execSQL("ALTER TABLE songs ADD COLUMN is_original INTEGER DEFAULT 0 NOT NULL")

        // The schema declares no link between tasks and task_infos. In tasks, only duration_type
        // and position may hold NULL.
        database.execSQL(
            "CREATE TABLE 'tasks' ('id' INTEGER NOT NULL, 'image_url' TEXT NOT NULL,\n"
                    + "                    'type' TEXT NOT NULL, 'value' TEXT NOT NULL,"
                    + "'description' TEXT NOT NULL,\n"
                    + "                    'award_type' TEXT NOT NULL, 'award_value' TEXT NOT NULL,\n"
                    + "                    'is_deleted' INTEGER NOT NULL, 'duration_type' INTEGER,\n"
                    + "                    'position' INTEGER, PRIMARY KEY(`id`))"
        )
        database.execSQL("CREATE INDEX index_type ON tasks (type)")
        database.execSQL("CREATE INDEX index_duration_type ON tasks (duration_type)")
        database.execSQL("CREATE INDEX is_deleted ON tasks (is_deleted)")
        database.execSQL("CREATE INDEX index_position ON tasks (position)")
        // task_infos is keyed by info_id alone; current_value and completion_time may hold NULL.
        database.execSQL(
            "CREATE TABLE 'task_infos' ('info_id' INTEGER NOT NULL, 'state' INTEGER NOT NULL,\n"
                    + "                'current_value' TEXT, 'completion_time' INTEGER, PRIMARY KEY(`info_id`))"
        )
        database.execSQL("CREATE INDEX index_state ON task_infos (state)")
        database.execSQL("CREATE INDEX index_completion_time ON task_infos (completion_time)")
    }

}
