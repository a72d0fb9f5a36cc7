package com.soldador.sdk.db.bill;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * The table of BillDatabase; nothing reads or writes it, so a generated key is its only column.
 */
@Entity(tableName = "bill")
public class Bill {
    @PrimaryKey(autoGenerate = true)
    public int id;
}
