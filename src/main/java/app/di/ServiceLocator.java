package app.di;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.zalribex.qrscanner.AppApplication;
import com.zalribex.qrscanner.data.source.local.database.AppDatabase;

import java.util.BitSet;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

import k1.b0_2;
import k1.y;

import app.barcodes.local.BarcodesDao;
import app.barcodes.local.BarcodesLocalDataSource;

import app.settings.ConfigsLocalDataSource;

import repository.ConfigsRepository;
import barcode.repository.DefaultBarcodesRepository;

import coroutines.b1_2;
import coroutines.c0_2;
import coroutines.k0_2;
import coroutines.p1_2;
import coroutines.y0_2;

public final class ServiceLocator {
    public static AppDatabase database;
    public static u0.b_2 dataStore;
    public static volatile DefaultBarcodesRepository repository;
    public static volatile ConfigsRepository dataRepository;

    public static final t7.e_2<Object>[] serializers;

    public static final ServiceLocator instance;
    public static final t0.c dataStoreHolder;

    /**
     * Returns the cached repository, building it on first use while holding this instance's lock,
     * so later calls share one DefaultBarcodesRepository.
     */
    public final DefaultBarcodesRepository getRepository(Context context) {
        DefaultBarcodesRepository result;
        synchronized (this) {
            result = repository;

            if (result == null) {
                result = ServiceLocator.repository;

                if (result == null) {
                    result = provideRepository(context);
                }
            }
            return result;
        }
    }

    /**
     * Returns the cached ConfigsRepository, building it on first use under this instance's lock.
     */
    public final ConfigsRepository getDataRepository(AppApplication context) {

        ConfigsRepository result;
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
     * Opens "codes.db" once and caches it in the static field, then builds a new repository on
     * every call. The repository's local source is stamped with the start of the current day.
     */
    public static DefaultBarcodesRepository provideRepository(Context context) {
        i6.b_2 encoder = new i6.b_2();
        AppDatabase database = ServiceLocator.database;
        // Key under which auto migrations are registered below.
        Integer startVersion = 0;

        if (database == null) {
            Context applicationContext = context.getApplicationContext();
            k1.o_2.b_2 migrationContainer = new k1.o_2.b_2();
            if (applicationContext == null) {
                // Fails before any database setup if the context gives no application context.
                throw new IllegalArgumentException("Cannot provide null context for the database.");
            }
            Class klass = AppDatabase.class;
            Executor executor = k.a_2.f;
            p1.c openHelperFactory = new p1.c();
            // "activity" is the ActivityManager system service name.
            ActivityManager activityManager = (ActivityManager) applicationContext.getSystemService("activity");
            // Write-ahead logging (3) unless the device is low on RAM (2)
            int journalMode = activityManager != null && !activityManager.isLowRamDevice() ? 3 : 2;
            k1.e_2 configuration = new k1.e_2(applicationContext,
                    "codes.db", openHelperFactory, migrationContainer, journalMode, executor, executor, false, true);
            String klassPackageName = klass.getPackage().getName();
            String fullClassName = klass.getCanonicalName();

            // Builds the generated class name from the part after the package. AppDatabase becomes
            // "AppDatabase_Impl", and a nested Outer.Inner becomes "Outer_Inner_Impl".
            String postPackageName = (!klassPackageName.isEmpty()) ? fullClassName.substring(klassPackageName.length() + 1) : fullClassName;
            String implName = postPackageName.replace('.', '_') + "_Impl";

            Object instance;
            try {
                String fullPackage = klassPackageName.isEmpty() ? implName : klassPackageName + "." + implName;
                // Loads through the database class's own loader. Every load or construct failure
                // is rethrown unchecked with the class name.
                Class aClass = Class.forName(fullPackage, true, klass.getClassLoader());
                instance = aClass.newInstance();
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("cannot find implementation for " + klass.getCanonicalName() + ". " + implName + " does not exist");
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot access the constructor" + klass.getCanonicalName());
            } catch (InstantiationException e) {
                throw new RuntimeException("Failed to create an instance of " + klass.getCanonicalName());
            }
            k1.o_2 db = (k1.o_2) instance;
            db.d = db.e(configuration);
            Set requiredAutoMigrationSpecs = db.g();
            BitSet usedSpecs = new BitSet();
            for (Class spec : (Set<Class>) requiredAutoMigrationSpecs) {
                int foundIndex = -1;

                // Scans from the end, so the last registered spec matching a required type wins
                // and is marked used.
                for (int it = configuration.f.size() - 1; it >= 0; --it) {
                    if (spec.isAssignableFrom(configuration.f.get(it).getClass())) {
                        foundIndex = it;
                        usedSpecs.set(it);
                        break;
                    }
                }

                if (foundIndex < 0) {
                    throw new IllegalArgumentException("A required auto migration spec (" + spec.getCanonicalName() + ") is missing in the database configuration.");
                }

                db.h.put(spec, (l1.a_2) configuration.f.get(foundIndex));
            }

            // Each spec passed in must be claimed by some required type, or opening fails.
            for (int i = configuration.f.size() - 1; i >= 0; --i) {
                if (!usedSpecs.get(i)) {
                    throw new IllegalArgumentException("Unexpected auto migration specs found. "
                            + "Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this "
                            + "spec from the builder.");
                }
            }

            for (l1.b_2 m : (List<l1.b_2>) db.f()) {
                // Auto migrations go in under startVersion only while no migration from that
                // version is registered. Once one is added the key exists and later ones are
                // skipped.
                Map migrationList = Collections.unmodifiableMap(configuration.d.a);
                if (!migrationList.containsKey(startVersion)) {
                    k1.o_2.b_2 container = configuration.d;
                    l1.b_2[] migrations = {m};
                    for (int i = 0; i < 1; i++) {
                        l1.b_2 migration = migrations[i];
                        TreeMap<Integer, l1.b_2> targetMap = container.a.get(startVersion);
                        if (targetMap == null) {
                            targetMap = new TreeMap<>();
                            container.a.put(startVersion, targetMap);
                        }
                        l1.b_2 existing = targetMap.get(startVersion);
                        if (existing != null) {
                            // A second migration for the same versions replaces the first, with
                            // only a warning.
                            Log.w("ROOM", "Overriding migration " + existing + " with " + migration);
                        }
                        targetMap.put(startVersion, migration);
                    }
                }
            }

            y conf = (y) k1.o_2.n(y.class, db.d);
            if (conf != null) {
                conf.d = configuration;
            }

            if (k1.o_2.n(k1.a_2.class, db.d) != null) {
                throw null;
            }

            // Write-ahead logging follows the journal mode chosen above, so it stays off on
            // low-RAM devices.
            boolean required = configuration.g == 3;
            db.d.setWriteAheadLoggingEnabled(required);
            db.g = null;
            db.b = configuration.h;
            Executor transactionExecutor = configuration.i;
            db.c_3 = new b0_2(transactionExecutor);
            db.f = false;
            Map requiredMigrationMap = db.h();
            BitSet usedConverters = new BitSet();

            // Each type needing converters must find a matching instance among those supplied. The
            // last match is used, the same as for migration specs.
            for (Map.Entry entry : (Set<Map.Entry>) requiredMigrationMap.entrySet()) {
                klass = (Class) entry.getKey();

                for (Class implementation : (List<Class>) entry.getValue()) {
                    int converterIndex = -1;

                    for (int it = configuration.e.size() - 1; it >= 0; --it) {
                        if (implementation.isAssignableFrom(configuration.e.get(it).getClass())) {
                            usedConverters.set(it);
                            converterIndex = it;
                            break;
                        }
                    }

                    if (converterIndex < 0) {
                        throw new IllegalArgumentException("A required type converter (" + implementation + ") for " + klass.getCanonicalName() + " is missing in the database configuration.");
                    }

                    db.l.put(implementation, configuration.e.get(converterIndex));
                }
            }

            // Every supplied converter must have been claimed, or opening fails.
            for (int classIndex = configuration.e.size() - 1; classIndex >= 0; --classIndex) {
                if (!usedConverters.get(classIndex)) {
                    throw new IllegalArgumentException("Unexpected type converter " + configuration.e.get(classIndex) + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.");
                }
            }

            // Cached so later calls skip the whole build and reuse this instance.
            database = (AppDatabase) db;
            ServiceLocator.database = database;
        }
        // Start of the current day
        Calendar calendar = Calendar.getInstance();
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. At 15:42:07.310 this
        // yields 00:00:00.000 of the same day in the default time zone.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        long fullDate = calendar.getTimeInMillis();
        BarcodesDao barcodesDao = database.barcodesDao();
        BarcodesLocalDataSource localDataSource = new BarcodesLocalDataSource(fullDate, barcodesDao);

        ServiceLocator.repository = new DefaultBarcodesRepository(context, encoder, localDataSource);
        return  ServiceLocator.repository;
    }

    /**
     * Creates the data store once and caches it in a static field. A new ConfigsRepository is
     * built on every call.
     */
    public static ConfigsRepository provideDataRepository(AppApplication context) {
        u0.b_2 dataStore = ServiceLocator.dataStore;
        if (dataStore == null) {
            Context applicationContext = context.getApplicationContext();
            t0.c holder = dataStoreHolder;
            dataStore = holder.e;
            // The unlocked read skips locking once the holder is filled. The second null check
            // under holder.d keeps two threads from each building a store.
            if (dataStore == null) {
                synchronized (holder.d) {
                    if (holder.e == null) {
                        Context applicationContext1 = applicationContext.getApplicationContext();
                        n7.l_2<Context, List<r0.d_2<u0.d_2>>> produceMigrations = holder.b;
                        List<r0.d_2<u0.d_2>> migrations = produceMigrations.l(applicationContext1);
                        c0_2 scope = holder.c;
                        t0.b_2 produceFile = new t0.b_2(applicationContext1, holder);
                        u0.c storage = new u0.c(produceFile);
                        r2.b_2 corruptionHandler = new r2.b_2();
                        // Migrations are produced once from the application context and wrapped as
                        // a single initializer for the store.
                        List migrationList = a8.c.e0(new r0.e_2(migrations, null));
                        r0.q_2 dataStoreImpl = new r0.q_2<>(storage, migrationList, corruptionHandler, scope);
                        holder.e = new u0.b_2(dataStoreImpl);
                    }
                    dataStore = holder.e;
                }
            }
            ServiceLocator.dataStore = dataStore;
        }
        ConfigsLocalDataSource localDataSource = new ConfigsLocalDataSource(context, dataStore);

        ServiceLocator.dataRepository = new ConfigsRepository(localDataSource);
        return  ServiceLocator.dataRepository;
    }

    static {
        // One-element serializer table.
        t7.e_2[] properties = new t7.e_2[1];
        properties[0] = new o7.m_2();
        serializers = properties;
        instance = new ServiceLocator();
        t0.a_2 produceMigrations = t0.a_2.e;
        c8.b_2 ioDispatcher = k0_2.b;
        g7.f_2 scopeContext = g7.f_2.a_2.a(ioDispatcher, new p1_2(null));
        // A b1_2 is added only when the context has no element under y0_2.b_2.d, so one already
        // present is kept.
        b8.c scope = new b8.c(scopeContext.a(y0_2.b_2.d) == null ? scopeContext.N(new b1_2(null)) : scopeContext);
        dataStoreHolder = new t0.c(produceMigrations, scope);
    }
}
