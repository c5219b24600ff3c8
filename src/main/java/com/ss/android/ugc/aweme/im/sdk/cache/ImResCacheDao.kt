/*
 * Stores and reads cached IM resource records in the IM_RES_CACHE table, keyed by md5 and type.
 * buildCreateTableSql derives the table definition from the ImResCacheColumn entries, and that
 * table must exist in the ImDatabase instance before save or findByMd5AndType are called. Models
 * go in through toContentValues and come back out of a cursor through buildModel, and both use the
 * same column keys.
 */
package com.ss.android.ugc.aweme.im.sdk.cache

import android.content.ContentValues
import android.database.Cursor

import com.ss.android.ugc.aweme.im.sdk.chat.model.ImResCacheModel
import com.ss.android.ugc.aweme.im.sdk.database.core.ImDatabase
import com.ss.android.ugc.aweme.im.sdk.database.column.ImResCacheColumn
import com.ss.android.ugc.aweme.im.sdk.database.column.ImResCacheColumn.COLUMN_CONTENT_JSON
import com.ss.android.ugc.aweme.im.sdk.database.column.ImResCacheColumn.COLUMN_MD5
import com.ss.android.ugc.aweme.im.sdk.database.column.ImResCacheColumn.COLUMN_TYPE
import com.ss.android.ugc.aweme.im.sdk.database.column.ImResCacheColumn.COLUMN_VIDEO_JSON
import com.ss.android.ugc.aweme.im.service.log.ImLogger

object ImResCacheDao {

    const val TABLE_NAME = "IM_RES_CACHE"

    /**
     * Each field is stored under its column's key, so the column names stay defined in one place,
     * shared with the create statement.
     */
    private fun ImResCacheModel.toContentValues(): ContentValues {
        val contentValues = ContentValues()
        contentValues.put(COLUMN_MD5.key, md5)
        contentValues.put(COLUMN_TYPE.key, type)
        contentValues.put(COLUMN_CONTENT_JSON.key, contentJson)
        contentValues.put(COLUMN_VIDEO_JSON.key, videoJson)
        return contentValues
    }

    /**
     * For two columns a and b, the builder produces "create table if not exists IM_RES_CACHE (a
     * T,b T, primary key (...)," and the trailing comma is then swapped for ");".
     */
    fun buildCreateTableSql(): String {
        val createTableSql = StringBuilder().apply {
            append("create table if not exists $TABLE_NAME (")
            ImResCacheColumn.values().forEach {
                append("${it.key} ${it.type},")
            }
            // The composite key allows at most one row for each md5 and type pair.
            append(" primary key (${COLUMN_MD5.key},${COLUMN_TYPE.key}),")
        }.toString()
        // drop the trailing comma before closing the statement
        return "${createTableSql.substring(0, createTableSql.length - 1)});"
    }

    fun save(info: ImResCacheModel): Boolean {
        // The call counts as successful only when the insert returns a value greater than zero.
        return ImDatabase.getInstance().insert(TABLE_NAME, null, info.toContentValues()) > 0
    }

    fun findByMd5AndType(md5: String, type: Int): ImResCacheModel? {
        var cursor: Cursor? = null
        try {
            // escape quotes so the value stays inside the SQL string literal
            val escapedMd5 = md5.replace("'", "''")
            cursor = ImDatabase.getInstance().rawQuery(
                "select * from  $TABLE_NAME  where  ${COLUMN_MD5.key} = '$escapedMd5' and ${COLUMN_TYPE.key} = $type",
                null
            )
            if (cursor == null) {
                return null
            }
            // Only the first row is read, and the primary key allows at most one match.
            if (!cursor.moveToNext()) {
                return null
            }
            return cursor.buildModel()
        } catch (e: Exception) {
            ImLogger.error("ImResCacheDao", "findByMd5AndType $e")
        } finally {
            cursor?.close()
        }
        return null
    }


    /**
     * Each column is looked up by name, so the physical column order does not matter, and the
     * content JSON and video JSON are handed to setContentJson together.
     */
    private fun Cursor.buildModel(): ImResCacheModel {
        return ImResCacheModel().apply {
            md5 = getString(getColumnIndex(COLUMN_MD5.key))
            type = getInt(getColumnIndex(COLUMN_TYPE.key))
            setContentJson(
                getString(getColumnIndex(COLUMN_CONTENT_JSON.key)),
                getString(getColumnIndex(COLUMN_VIDEO_JSON.key))
            )
        }
    }
}
