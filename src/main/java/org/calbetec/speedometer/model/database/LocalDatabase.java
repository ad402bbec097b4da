/*
 * Room database base class with the two DAO getters that its generated subclass provides; the
 * static field can hold one shared instance.
 */
package org.calbetec.speedometer.model.database;

import androidx.room.RoomDatabase;

import app.model.reading.Session;
import app.model.reading.SessionDatabase;
import app.model.reading.SpeedDao;

public abstract class LocalDatabase extends RoomDatabase {
    public static LocalDatabase instance;
    public Session openHelper = null;

    public abstract SpeedDao speedDao();

    public abstract SessionDatabase sessionDao();
}
