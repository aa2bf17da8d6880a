/*
 * Lazily creates the app's Room database, preferences data store and two repositories, and caches
 * them in static fields so one set serves the process. The getters lock on the single instance and
 * return a cached repository when there is one. Otherwise they call a static provide method, which
 * builds the database or data store only while its field is null. It then wraps that in a new
 * repository and stores it where the getter looks next time; the provide methods take no lock
 * themselves.
 */
package app.di;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.zalribex.qrscanner.AppApplication;
import com.zalribex.qrscanner.data.source.local.database.AppDatabase;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreFile;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.Calendar;


import app.barcodes.local.BarcodesDao;
import app.barcodes.local.BarcodesLocalDataSource;

import app.settings.ConfigsLocalDataSource;

import barcode.repository.DefaultConfigsRepository;
import barcode.repository.DefaultBarcodesRepository;


public final class ServiceLocator {
    public static AppDatabase database;
    public static DataStore<Preferences> dataStore;
    public static volatile DefaultBarcodesRepository repository;

    public static volatile DefaultConfigsRepository dataRepository;

    public static final ServiceLocator instance;

    /**
     * The context is used only when nothing is cached yet; once a repository exists, later calls
     * return it and ignore their argument.
     */
    public final DefaultBarcodesRepository getRepository(Context context) {
        DefaultBarcodesRepository result;
        synchronized (this) {
            result = repository;

            if (result == null) {
                result = ServiceLocator.repository;

                if (result == null) {
                    // provideRepository stores what it builds in the static field, so the next
                    // call returns that repository instead of building another.
                    result = provideRepository(context);
                }
            }
            return result;
        }
    }

    /**
     * Returns the cached DefaultConfigsRepository, building it on first use under this instance's
     * lock.
     */
    public final DefaultConfigsRepository getDataRepository(AppApplication context) {

        DefaultConfigsRepository result;
        synchronized (this) {
            result = ServiceLocator.dataRepository;

            if (result == null) {
                result = ServiceLocator.dataRepository;
                if (result == null) {
                    result = provideDataRepository(context);
                }
            }
            return result;
        }
    }

    /**
     * Every call here creates a new encoder and repository and replaces the cached one; only the
     * database is reused once built.
     */
    public static DefaultBarcodesRepository provideRepository(Context context) {
        BarcodeEncoder encoder = new BarcodeEncoder();
        AppDatabase database = ServiceLocator.database;

        if (database == null) {
            // The database is tied to the application context rather than the caller's, so it can
            // outlive a short-lived context; a null one is rejected.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext == null) {
                throw new IllegalArgumentException("Cannot provide null context for the database.");
            }
            Class klass = AppDatabase.class;
            // "activity" is the value of Context.ACTIVITY_SERVICE; a missing manager falls back to
            // TRUNCATE mode.
            ActivityManager activityManager = (ActivityManager) applicationContext.getSystemService("activity");
            // Write-ahead logging (3) unless the device is low on RAM (2)
            int journalMode = activityManager != null && !activityManager.isLowRamDevice() ? 3 : 2;

            // Room's builder runs the database on its IO executor and loads AppDatabase_Impl beside
            // AppDatabase.
            database = (AppDatabase) Room.databaseBuilder(applicationContext, klass, "codes.db")
                    .setJournalMode(journalMode == 3 ? RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING
                            : RoomDatabase.JournalMode.TRUNCATE)
                    .build();

            // Cached so every later repository shares this one database object for codes.db.
            ServiceLocator.database = database;
        }
        // Start of the current day
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND in the default
        // time zone, so 15:42:10.500 becomes 00:00:00.000 of the same date.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        // Taken once per build, so the data source keeps this midnight even if the app runs past
        // the next one.
        long fullDate = calendar.getTimeInMillis();
        BarcodesDao barcodesDao = database.barcodesDao();
        BarcodesLocalDataSource localDataSource = new BarcodesLocalDataSource(fullDate, barcodesDao);

        ServiceLocator.repository = new DefaultBarcodesRepository(context, encoder, localDataSource);
        return  ServiceLocator.repository;
    }

    /**
     * Creates the data store (file "settings") once and caches it in a static field. A new
     * DefaultConfigsRepository is built on every call.
     */
    public static DefaultConfigsRepository provideDataRepository(AppApplication context) {
        // The data store is created once per process; later calls reuse it even when given a
        // different context.
        DataStore<Preferences> dataStore = ServiceLocator.dataStore;
        if (dataStore == null) {
            Context applicationContext = context.getApplicationContext();
            dataStore = PreferenceDataStoreFactory.INSTANCE.create(
                    () -> PreferenceDataStoreFile.preferencesDataStoreFile(applicationContext, "settings"));
            ServiceLocator.dataStore = dataStore;
        }
        ConfigsLocalDataSource localDataSource = new ConfigsLocalDataSource(context, dataStore);

        ServiceLocator.dataRepository = new DefaultConfigsRepository(localDataSource);
        return  ServiceLocator.dataRepository;
    }

    static {
        // Runs once at class initialization, so instance is non-null before any getter can be
        // called on it.
        instance = new ServiceLocator();
    }
}
