/*
 * Declares the Room database over the single ScanEntity table at schema version 1, with no
 * exported schema file. barcodesDao is the only way its rows are reached.
 */
package com.zalribex.qrscanner.data.source.local.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.barcodes.local.BarcodesDao;
import app.barcodes.local.ScanEntity;

/**
 * The saved codes, in "codes.db"; Room loads AppDatabase_Impl beside it.
 */
@Database(entities = {ScanEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract BarcodesDao barcodesDao();
}
