package data.locale;

import app.promo.util.h_2;

import android.database.Cursor;

import x0.j_2;
import x0.k_2;
import x0.p_2;
import x0.v_2;

public final class LocaleDao implements TranslationWriter {
   private final p_2 database;
   private final k_2<LocaleItem> insertionAdapter;
   private final j_2<LocaleItem> deletionAdapter;

   public LocaleDao(p_2 database) {
      this.database = database;
      this.insertionAdapter = new k_2<LocaleItem>(database) {
         @Override
         public void d(h_2 stmt, LocaleItem value) {
            // A null field is bound as SQL NULL; indices are 1-based and follow the placeholder
            // order.
            if (value.getLocale() == null) {
               stmt.W4(1);
            } else {
               stmt.o3(1, value.getLocale());
            }

            if (value.getUrl() == null) {
               stmt.W4(2);
            } else {
               stmt.o3(2, value.getUrl());
            }

         }

         public String b() {
            // OR REPLACE overwrites a row that conflicts on a unique key instead of failing the
            // insert.
            return "INSERT OR REPLACE INTO `lokalez` (`locale`,`url`) VALUES (?,?)";
         }
      };
      this.deletionAdapter = new j_2<LocaleItem>(database) {
         @Override
         public void d(h_2 stmt, LocaleItem value) {
            if (value.getLocale() == null) {
               stmt.W4(1);
            } else {
               stmt.o3(1, value.getLocale());
            }

         }

         public String b() {
            return "DELETE FROM `lokalez` WHERE `locale` = ?";
         }
      };
      new j_2<LocaleItem>(database) {
         @Override
         public void d(h_2 stmt, LocaleItem value) {
            if (value.getLocale() == null) {
               stmt.W4(1);
            } else {
               stmt.o3(1, value.getLocale());
            }

            if (value.getUrl() == null) {
               stmt.W4(2);
            } else {
               stmt.o3(2, value.getUrl());
            }

            if (value.getLocale() == null) {
               stmt.W4(3);
            } else {
               stmt.o3(3, value.getLocale());
            }

         }

         @Override
         public String b() {
            return "UPDATE OR ABORT `lokalez` SET `locale` = ?,`url` = ? WHERE `locale` = ?";
         }
      };
   }

   public void delete(LocaleItem... items) {
      this.database.d();
      // i() runs in the finally block whether or not the adapter throws; z() is reached only when
      // it returns normally.
      this.database.e();

      try {
         this.deletionAdapter.f(items);
         this.database.z();
      } finally {
         this.database.i();
      }

   }

   public void insert(LocaleItem... items) {
      this.database.d();
      this.database.e();

      try {
         this.insertionAdapter.g(items);
         this.database.z();
      } finally {
         this.database.i();
      }

   }

   /**
    * The parameters are url then locale, but the SQL binds locale to 1 and url to 2. Returns null
    * when no row matches both.
    */
   public LocaleItem findByLocaleAndUrl(String url, String locale) {
      v_2 query = v_2.b("SELECT * FROM lokalez WHERE locale = ? AND url = ? LIMIT 1", 2);
      query.o3(1, locale);
      query.o3(2, url);

      this.database.d();
      LocaleItem result;
      Cursor cursor = z0.c_2.b(this.database, query, false, null);

      try {
         // Columns are found by name because SELECT * fixes no column order.
         int localeIndex = z0.b_2.b(cursor, "locale");
         int urlIndex = z0.b_2.b(cursor, "url");
         if (cursor.moveToFirst()) {
            String rowLocale = cursor.getString(localeIndex);
            String rowUrl = cursor.getString(urlIndex);
            result = new LocaleItem(rowLocale, rowUrl);
         } else {
            result = null;
         }
      } finally {
         // The cursor and query are released even if reading the row throws.
         cursor.close();
         query.release();
      }

      return result;
   }

   /**
    * Returns null when no row has this url; with LIMIT 1 and no ORDER BY, which of several
    * matching rows is returned is not fixed.
    */
   public String findLocaleByUrl(String url) {
      v_2 query = v_2.b("SELECT locale FROM lokalez WHERE url = ? LIMIT 1", 1);
      query.o3(1, url);

      this.database.d();
      Cursor cursor = z0.c_2.b(this.database, query, false, null);

      String locale;
      try {
         if (cursor.moveToFirst()) {
            // Column 0 is locale, the only column selected.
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
