package org.calbetec.speedometer.model.database;

import D0.i_2;

import E0.b_2;
import E0.l_2;

import I0.d_2;

import schema.OpenHelperDelegate;

import reading.SessionDao;
import app.model.reading.SpeedDao;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class LocalDatabase_Impl extends LocalDatabase {
    public volatile SpeedDao speedDao;
    public volatile SessionDao sessionDao;

    @Override
    public final l_2 d() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Change tracking covers the "speed" and "session" tables, with no views and no shadow
        // tables.
        return new l_2(this, hashMap, hashMap2, "speed", "session");
    }

    @Override
    public final d_2 e(b_2 databaseConfiguration) {
        // The two hash strings are passed to the open helper along with the delegate for this
        // schema.
        i_2 roomOpenHelper = new i_2(databaseConfiguration, new OpenHelperDelegate(this), "db5e31e38ec68aa377345c03d8534c66", "bf2d4db249c34b1cd6fe827075d7f536");
        Context context = databaseConfiguration.a;
        Intrinsics.checkNotNullParameter(context, "context");
        return databaseConfiguration.c.g(new I0.b_2(context, databaseConfiguration.b, roomOpenHelper, false, false));
    }

    @Override
    public final List f(LinkedHashMap linkedHashMap) {
        return new ArrayList();
    }

    @Override
    public final Set h() {
        return new HashSet();
    }

    @Override
    public final Map i() {
        HashMap hashMap = new HashMap();
        hashMap.put(SpeedDao.class, Collections.emptyList());
        hashMap.put(SessionDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final SpeedDao speedDao() {
        SpeedDao dao;
        // Fast path: a volatile read without a lock once the DAO exists.
        if (this.speedDao != null) {
            return this.speedDao;
        }
        // The second check under the lock keeps concurrent first callers from creating two DAOs.
        synchronized (this) {
            if (this.speedDao == null) {
                this.speedDao = new SpeedDao(this);
            }
            dao = this.speedDao;
        }
        return dao;
    }

    @Override
    public final SessionDao sessionDao() {
        SessionDao dao;
        if (this.sessionDao != null) {
            return this.sessionDao;
        }
        // Same double-checked creation as speedDao, so each caller gets a single shared
        // SessionDao.
        synchronized (this) {
            if (this.sessionDao == null) {
                this.sessionDao = new SessionDao(this);
            }
            dao = this.sessionDao;
        }
        return dao;
    }
}
