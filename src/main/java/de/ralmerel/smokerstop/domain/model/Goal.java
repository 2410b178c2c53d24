package de.ralmerel.smokerstop.domain.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A savings goal. createdAt is in seconds; seeded goals carry -1 and count the money saved since
 * the smoke stop. moneySaved and elapsedTime are not columns, the repository sets them on load.
 */
@DatabaseTable(tableName = "goals")
public class Goal implements Serializable {
	public static final String CREATED_AT = "createdAt";

	@DatabaseField(generatedId = true)
	private long id;

	@DatabaseField
	private double price;

	@DatabaseField
	private String name;

	@DatabaseField(columnName = CREATED_AT)
	private long createdAt;

	double moneySaved;

	long elapsedTime;

	public Goal() {}

	public Goal(final double price, final String name, final long createdAt) {
		this.price = price;
		this.name = name;
		this.createdAt = createdAt;
	}

	public long getId() {
		return id;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getCreatedAt() {
		return createdAt;
	}

	/**
	 * @param moneySaved the money saved towards this goal so far
	 */
	public void setProgress(double moneySaved) {
		this.moneySaved = moneySaved;
	}

	/**
	 * Saved money over the price; 1 means reached.
	 */
	public double getProgress() {
		return moneySaved / price;
	}

	public int getPercent() {
		final int percent = (int) (getProgress() * 100);
		if (percent > 100) {
			return 100;
		}
		if (percent < 0) {
			return 0;
		}
		return percent;
	}

	/**
	 * Seconds since the goal was reached, negative while it is still ahead.
	 */
	public long getElapsedTime() {
		return elapsedTime;
	}

	public void setElapsedTime(long elapsedTime) {
		this.elapsedTime = elapsedTime;
	}
}
