/*
 * Stand-in for the Qidea settings app's content provider (authority QideaContentData.AUTHORITY).
 * Rows live in SQLite, in the tables and columns QideaContentData names. Tests register it with
 * Robolectric as the installed settings app would be.
 */
package org.qidea.qideasetting;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import org.cocos2dx.QideaExtend.QideaContentData;

public class QideaSettingProvider extends ContentProvider {
	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), "qideasetting.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				for (String table : new String[] { QideaContentData.QIDEA_TYPE_SETTING,
						QideaContentData.QIDEA_TYPE_OTHER }) {
					db.execSQL("CREATE TABLE " + table + " (" + QideaContentData.QIDEA_COLUMN_ID
							+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + QideaContentData.QIDEA_COLUMN_NAME + " TEXT, "
							+ QideaContentData.QIDEA_COLUMN_CONTENT + " TEXT)");
				}
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	private static String table(Uri uri) {
		String table = uri.getPathSegments().get(0);
		if (!table.equals(QideaContentData.QIDEA_TYPE_SETTING) && !table.equals(QideaContentData.QIDEA_TYPE_OTHER)) {
			throw new IllegalArgumentException("Unknown uri " + uri);
		}
		return table;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null,
				sortOrder == null ? QideaContentData.QIDEA_COLUMN_ID : sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = helper.getWritableDatabase().insert(table(uri), null, values);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
