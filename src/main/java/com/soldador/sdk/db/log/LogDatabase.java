package com.soldador.sdk.db.log;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.soldador.sdk.supper.client.Plugins;

/**
 * The SDK log rows waiting for upload (file "soldador-log.db"), opened like BillDatabase. Room
 * refuses queries on the main thread, so LogUtils uses it from its own executor only.
 */
@Database(entities = {Log.class}, version = 1, exportSchema = false)
public abstract class LogDatabase extends RoomDatabase {

    public abstract LogDao logDao();

    // Plugins must already hold the application before the first getInstance call.
    public static LogDatabase getInstance() {
        return LogHolder.instance;
    }

    private static class LogHolder {
        public static LogDatabase instance = Room
                .databaseBuilder(
                        Plugins.getData().getApplication().getApplicationContext(),
                        LogDatabase.class,
                        "soldador-log.db")
                .build();
    }
}
