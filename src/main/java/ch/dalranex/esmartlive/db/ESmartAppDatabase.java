/*
 * Room database exposing two DAOs, for call records and public transportation settings.
 */
package ch.dalranex.esmartlive.db;

import androidx.room.RoomDatabase;

import app.dao.PublicTransportationDao;
import app.dao.CallarenCallDao;

public abstract class ESmartAppDatabase extends RoomDatabase {

    public abstract CallarenCallDao callarenCallDao();

    public abstract PublicTransportationDao publicTransportationDao();

}
