/*
 * Room DAO for the log table that inserts and deletes rows in batches and reads one row or a
 * capped list, each inside a transaction.
 */
package com.soldador.sdk.db.log;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;

import java.util.List;

@Dao
public interface LogDao {

    @Transaction
    @Insert
    void insertData(Log... logs);

    @Transaction
    @Delete
    void deleteData(Log... logs);

    /**
     * With no ORDER BY, SQLite chooses which row is returned, and the result is null when the
     * table is empty.
     */
    @Transaction
    @Query("SELECT * FROM log LIMIT 1")
    Log getFirstData();

    @Transaction
    @Query("SELECT * FROM log LIMIT :limit")
    List<Log> getDataLimit(int limit);

}
