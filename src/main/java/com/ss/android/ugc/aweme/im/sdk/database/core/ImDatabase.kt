package com.ss.android.ugc.aweme.im.sdk.database.core

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.ss.android.ugc.aweme.im.sdk.cache.ImResCacheDao

/** The IM part's own SQLite database (its tables beside the IM SDK's). */
class ImDatabase private constructor(context: Context) : SQLiteOpenHelper(context, "aweme_im.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(ImResCacheDao.buildCreateTableSql())
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /** The new row's id, or -1 when the row could not go in (a key already there). */
    fun insert(table: String, nullColumnHack: String?, values: ContentValues): Long =
        writableDatabase.insert(table, nullColumnHack, values)

    fun rawQuery(sql: String, args: Array<String>?): Cursor? = readableDatabase.rawQuery(sql, args)

    companion object {
        @Volatile
        private var instance: ImDatabase? = null

        @JvmStatic
        fun getInstance(): ImDatabase = instance ?: synchronized(this) {
            instance ?: ImDatabase(AppContextManager.getApplicationContext()).also { instance = it }
        }
    }
}
