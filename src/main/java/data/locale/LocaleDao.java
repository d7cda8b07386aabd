/*
 * Room data access for the `lokalez` table of locale and url pairs. Insert and delete take batches
 * and run each batch in one transaction. Two single-row lookups read by url, or by locale plus
 * url. Both statement adapters are built once in the constructor and reused for every call. The
 * lookups acquire a pooled query, run it synchronously, and close the cursor and release the query
 * in a finally block.
 */
package data.locale;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public final class LocaleDao implements TranslationWriter {
   private final RoomDatabase database;
   /**
    * Binds locale, then url, into an INSERT OR REPLACE, so a row that collides on a key or unique
    * constraint is overwritten instead of failing.
    */
   private final EntityInsertionAdapter<LocaleItem> insertionAdapter;
   /**
    * Deletes match on the locale column only, so the url of the passed item plays no part in
    * choosing rows.
    */
   private final EntityDeletionOrUpdateAdapter<LocaleItem> deletionAdapter;

   public LocaleDao(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter<LocaleItem>(database) {
         @Override
         public void bind(SupportSQLiteStatement stmt, LocaleItem value) {
            // Null fields are bound explicitly as SQL NULL rather than passed to bindString.
            if (value.getLocale() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getLocale());
            }

            if (value.getUrl() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getUrl());
            }

         }

         public String createQuery() {
            return "INSERT OR REPLACE INTO `lokalez` (`locale`,`url`) VALUES (?,?)";
         }
      };
      this.deletionAdapter = new EntityDeletionOrUpdateAdapter<LocaleItem>(database) {
         @Override
         public void bind(SupportSQLiteStatement stmt, LocaleItem value) {
            if (value.getLocale() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getLocale());
            }

         }

         public String createQuery() {
            return "DELETE FROM `lokalez` WHERE `locale` = ?";
         }
      };
      new EntityDeletionOrUpdateAdapter<LocaleItem>(database) {
         @Override
         public void bind(SupportSQLiteStatement stmt, LocaleItem value) {
            if (value.getLocale() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getLocale());
            }

            if (value.getUrl() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getUrl());
            }

            if (value.getLocale() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getLocale());
            }

         }

         @Override
         public String createQuery() {
            return "UPDATE OR ABORT `lokalez` SET `locale` = ?,`url` = ? WHERE `locale` = ?";
         }
      };
   }

   public void delete(LocaleItem... items) {
      // Room rejects this blocking call inside a suspending transaction. The batch runs in one
      // transaction, so if any item throws, endTransaction runs without the success flag and every
      // delete in the batch is rolled back.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.deletionAdapter.handleMultiple(items);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   public void insert(LocaleItem... items) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         // The prepared statement runs once per item. An empty array just commits an empty
         // transaction.
         this.insertionAdapter.insert(items);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   /**
    * Arguments arrive as url then locale but are bound locale first to match the SQL placeholders.
    * For example, findByLocaleAndUrl("u", "de") queries locale 'de' and url 'u'. Returns null when
    * no row matches.
    */
   public LocaleItem findByLocaleAndUrl(String url, String locale) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lokalez WHERE locale = ? AND url = ? LIMIT 1", 2);
      query.bindString(1, locale);
      query.bindString(2, url);

      this.database.assertNotSuspendingTransaction();
      LocaleItem result;
      Cursor cursor = DBUtil.query(this.database, query, false, null);

      try {
         // Columns are found by name because SELECT * fixes no order. A missing column throws
         // before any row is read.
         int localeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
         int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
         if (cursor.moveToFirst()) {
            String rowLocale = cursor.getString(localeIndex);
            String rowUrl = cursor.getString(urlIndex);
            result = new LocaleItem(rowLocale, rowUrl);
         } else {
            result = null;
         }
      } finally {
         // Runs even when reading throws, so the cursor is closed and the query is returned to
         // Room's pool.
         cursor.close();
         query.release();
      }

      return result;
   }

   /**
    * Returns the locale of the first row with this url, or null if none matches. With several rows
    * for one url, no ORDER BY fixes which one is returned.
    */
   public String findLocaleByUrl(String url) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT locale FROM lokalez WHERE url = ? LIMIT 1", 1);
      query.bindString(1, url);

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false, null);

      String locale;
      try {
         if (cursor.moveToFirst()) {
            // Index 0 holds the locale because the query selects only that column.
            locale = cursor.getString(0);
         } else {
            locale = null;
         }
      } finally {
         cursor.close();
         query.release();
      }

      return locale;
   }
}
