/*
 * Opens the app's SQLite database through OrmLite and creates one table per model class when the
 * database file is first made. It hands out one cached RuntimeExceptionDao per model: each getter
 * builds its DAO from the helper's connection source on first call and reuses it afterwards.
 * clear() uses the Goal DAO and the same connection source to remove stored rows while keeping
 * every table definition.
 */
package de.ralmerel.smokerstop.domain.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import de.ralmerel.smokerstop.domain.model.Formula;
import de.ralmerel.smokerstop.domain.model.Goal;
import de.ralmerel.smokerstop.domain.model.HealthStatus;
import de.ralmerel.smokerstop.domain.model.Motivation;
import de.ralmerel.smokerstop.domain.model.Validator;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides extractor/initializer methods for the used database
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	/**
	 * Passed to the framework; raising it makes the framework call onUpgrade with the old and new
	 * numbers on the next open.
	 */
	private static final int DATABASE_VERSION = 1;
    /**
     * File name of the database inside the app's private database directory.
     */
    private static final String DATABASE_NAME = "smokerstop.sqlite";

    /**
     * Each DAO field is null until its own getter first runs, and only that getter writes it.
     */
    private RuntimeExceptionDao<HealthStatus, Object> healthStatusDao = null;
    private RuntimeExceptionDao<Goal, Object> goalDao = null;
    private RuntimeExceptionDao<Motivation, Object> motivationDao = null;
    private RuntimeExceptionDao<Validator, Object> validatorDao = null;
    private RuntimeExceptionDao<Formula, Object> formulaDao = null;

	public DatabaseHelper(final Context context) {
		// A null cursor factory makes the framework use its default cursors.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

    @Override
    public void onCreate(final SQLiteDatabase db, final ConnectionSource connectionSource) {
        try {
            // create all tables
            TableUtils.createTable(connectionSource, HealthStatus.class);
            TableUtils.createTable(connectionSource, Goal.class);
            TableUtils.createTable(connectionSource, Motivation.class);
            TableUtils.createTable(connectionSource, Validator.class);
            TableUtils.createTable(connectionSource, Formula.class);
        } catch (SQLException e) {
            // Both are rethrown so that opening the database fails instead of continuing without
            // tables, and creation is tried again on the next open.
            Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
            throw new RuntimeException(e);
        } catch (java.sql.SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
            throw new RuntimeException(e);
        }
    }

	@Override
	public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final ConnectionSource connectionSource, final int oldVersion, final int newVersion) {
		try {
			final List<String> allSql = new ArrayList<String>();
			// Statements run one by one in list order on the raw database; the first one that
			// fails is logged and rethrown, so the rest do not run.
			for (final String sql : allSql) {
				sqLiteDatabase.execSQL(sql);
			}
		} catch (final SQLException e) {
			Log.e(DatabaseHelper.class.getName(), "exception during onUpgrade", e);
			throw new RuntimeException(e);
		}
	}

    /**
     * Deletes stored data without dropping tables. Any SQL failure is logged and rethrown
     * unchecked, and because the steps are not grouped, deletions already done stay done.
     */
    public void clear() {
        try {
            final DeleteBuilder<Goal, Object> deleteBuilder = getGoalDao().deleteBuilder();
            // Only goal rows whose createdAt column is below 0 match, so createdAt -5 is deleted
            // while 0 or any positive value is kept.
            deleteBuilder.where().lt("createdAt", 0);
            deleteBuilder.delete();

            // clearTable deletes every row of the class's table and leaves the schema in place.
            TableUtils.clearTable(getConnectionSource(), HealthStatus.class);
            TableUtils.clearTable(getConnectionSource(), Motivation.class);
            TableUtils.clearTable(getConnectionSource(), Validator.class);
            TableUtils.clearTable(getConnectionSource(), Formula.class);
        } catch (java.sql.SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "exception during calendar clear");
            e.printStackTrace();
            throw new RuntimeException(e);

        }
    }

    /**
     * Creates the DAO on first call and caches it. If creation throws, the stack trace is printed,
     * the field stays null and null is returned, so the next call tries again.
     */
    public RuntimeExceptionDao<HealthStatus, Object> getHealthStatusDao() {
        if (this.healthStatusDao == null) {
            try {
                this.healthStatusDao = RuntimeExceptionDao.createDao(getConnectionSource(), HealthStatus.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return healthStatusDao;
    }

    /**
     * Same lazy caching as getHealthStatusDao, for Goal; clear() also goes through this getter.
     */
    public RuntimeExceptionDao<Goal, Object> getGoalDao() {
        if (this.goalDao == null) {
            try {
                this.goalDao = RuntimeExceptionDao.createDao(getConnectionSource(), Goal.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return goalDao;
    }

    /**
     * Same lazy caching as getHealthStatusDao, for Motivation.
     */
    public RuntimeExceptionDao<Motivation, Object> getMotivationDao() {
        if (this.motivationDao == null) {
            try {
                this.motivationDao = RuntimeExceptionDao.createDao(getConnectionSource(), Motivation.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return motivationDao;
    }

    /**
     * Same lazy caching as getHealthStatusDao, for Validator.
     */
    public RuntimeExceptionDao<Validator, Object> getValidatorDao() {
        if (this.validatorDao == null) {
            try {
                this.validatorDao = RuntimeExceptionDao.createDao(getConnectionSource(), Validator.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return validatorDao;
    }

    /**
     * Same lazy caching as getHealthStatusDao, for Formula.
     */
    public RuntimeExceptionDao<Formula, Object> getFormulaDao() {
        if (this.formulaDao == null) {
            try {
                this.formulaDao = RuntimeExceptionDao.createDao(getConnectionSource(), Formula.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return formulaDao;
    }
}
