/*
 * Builds the Room database and exposes two DAOs taken from it; the DAO providers need the instance
 * produced by provideDatabase.
 */
package app.di;

import android.content.Context;

import androidx.room.Room;

import app.dao.PublicTransportationDao;
import app.dao.CallarenCallDao;

import ch.dalranex.esmartlive.db.ESmartAppDatabase;

public class DatabaseModule {
    /**
     * Upgrading from schema version 1 drops and recreates tables instead of migrating, so data
     * stored under that version is lost.
     */
    ESmartAppDatabase provideDatabase(Context context) {
        return (ESmartAppDatabase) Room.databaseBuilder(context, ESmartAppDatabase.class, "ESmartAppDatabase.db")
                .fallbackToDestructiveMigrationFrom(1)
                .build();
    }

    PublicTransportationDao provideStoreDao(ESmartAppDatabase database) {
        return database.publicTransportationDao();
    }

    CallarenCallDao provideLogDao(ESmartAppDatabase database) {
        return database.callarenCallDao();
    }
}
