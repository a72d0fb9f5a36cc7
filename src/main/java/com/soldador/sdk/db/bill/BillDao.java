package com.soldador.sdk.db.bill;

import android.arch.persistence.room.Dao;

/**
 * The DAO of BillDatabase; nothing queries bills, so it declares no query.
 */
@Dao
public interface BillDao {
}
