/*
 * Room database definition that exposes one DAO for user activity records.
 */
package com.dradario.custompromos.session;

import android.arch.persistence.room.RoomDatabase;

public abstract class UserActivityDatabase extends RoomDatabase {

    public abstract UserActivityDao getUserActivityDao();
}
