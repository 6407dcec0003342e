/*
 * Looks up one saved-file record by id in the SavedFiles table and returns it, or null when no row
 * matches or the query gives no cursor. SavingCoordinator passes it to the database helper's use
 * call, so it runs with that helper as its argument.
 */
package com.galratec.musicplayer.savingservice;

import persistence.SavedFilesDatabase;

import requests.SavedFileRecord;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.io.CloseableKt;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class SavedFileQuery extends Lambda implements Function1 {
   public final long id;


   public SavedFileQuery(long id) {
      super(1);
      this.id = id;
   }


   @Override
   public final Object invoke(Object object) {
      SavedFilesDatabase helper = (SavedFilesDatabase)object;
      Intrinsics.checkNotNullParameter(helper, "it");
      SQLiteDatabase database = helper.getReadableDatabase();
      String[] args = new String[]{String.valueOf(id)};
      // The id is bound as a selection argument and the limit is "1", so at most the first
      // matching row is read.
      Cursor cursor = database.query("SavedFiles", SavedFilesDatabase.COLUMNS, "id = ?", args, (String)null, (String)null, (String)null, "1");
      if (cursor != null) {
         SavedFileRecord record;
         try {
            // moveToFirst is false for an empty result, which yields a null record rather than an
            // exception.
            record = !cursor.moveToFirst() ? null : SavedFilesDatabase.readRecord(cursor);
         } catch (Throwable error) {
            // Closes the cursor before rethrowing, so a failure while reading the row does not
            // leave it open.
            CloseableKt.closeFinally(cursor, error);
            throw error;
         }
         CloseableKt.closeFinally(cursor, (Throwable)null);
         return record;
      } else {
         return null;
      }
   }
}
