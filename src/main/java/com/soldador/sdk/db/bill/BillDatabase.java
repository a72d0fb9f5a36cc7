/*
 * Keeps a single Room database for the Bill table, with its DAO from dataDao. It is built on the
 * first getInstance call from the application context that Plugins supplies.
 */
package com.soldador.sdk.db.bill;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.soldador.sdk.supper.client.Plugins;

@Database(entities = {Bill.class}, version = 1, exportSchema = false)
public abstract class BillDatabase extends RoomDatabase {

    public abstract BillDao dataDao();

    public static BillDatabase getInstance() {
        return BillHolder.instance;
    }

    // Lazily created on first access through the holder class
    private static class BillHolder {
        /**
         * Runs when BillHolder is first loaded, so Plugins data must be ready before the first
         * getInstance call.
         */
        public static BillDatabase instance = Room
                .databaseBuilder(
                        Plugins.getData().getApplication().getApplicationContext(),
                        BillDatabase.class,
                        "soldador-google-pay.db")
                .build();
    }
}
