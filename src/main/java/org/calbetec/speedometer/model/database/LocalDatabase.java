package org.calbetec.speedometer.model.database;

import E0.q_2;

import app.model.reading.Session;
import reading.SessionDao;
import app.model.reading.SpeedDao;

public abstract class LocalDatabase extends q_2 {
    /**
     * Shared instance; nothing in this class assigns it.
     */
    public static LocalDatabase instance;
    public Session openHelper = null;

    /**
     * LocalDatabase_Impl creates each DAO lazily and only once.
     */
    public abstract SpeedDao speedDao();

    public abstract SessionDao sessionDao();
}
