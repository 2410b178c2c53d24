/*
 * Stores one health milestone in the health-status table: title and detail resource ids plus the
 * time needed. Callers set elapsedTime, and getPercent turns it into a progress value.
 */
package de.ralmerel.smokerstop.domain.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "health-status")
public class HealthStatus implements Serializable {
	/**
	 * Column name of neededTime, public so queries can refer to it.
	 */
	public static final String NEEDED_TIME ="needed_time";

	@DatabaseField( generatedId = true )
	private long id;

	@DatabaseField
	private int titleRes;

	@DatabaseField
	private int detailRes;

	@DatabaseField( columnName = NEEDED_TIME )
	private long neededTime;

	long elapsedTime;

	public HealthStatus() {}

	public HealthStatus( final int titleRes, final int detailRes, final long neededTime ) {
		this.titleRes = titleRes;
		this.detailRes = detailRes;
		this.neededTime = neededTime;
	}

	public long getId() {
		return id;
	}

	public int getTitleRes() {
		return titleRes;
	}

	public int getDetailRes() {
		return detailRes;
	}

	public long getNeededTime() {
		return neededTime;
	}

	public int getPercent() {
		// Adds elapsed to needed before dividing by needed, with integer division, then clamps to
		// 0..100. For example, elapsed -30 and needed 60 give 30*100/60 = 50, and elapsed 0 gives
		// 100.
		final int percent = (int) (( this.elapsedTime + this.neededTime ) * 100 / this.neededTime );
		if (percent > 100) {
			return 100;
		}
		if (percent < 0) {
			return 0;
		}
		return percent;
	}

	public long getElapsedTime() {
		return elapsedTime;
	}

	public void setElapsedTime( long elapsedTime ) {
		this.elapsedTime = elapsedTime;
	}
}
