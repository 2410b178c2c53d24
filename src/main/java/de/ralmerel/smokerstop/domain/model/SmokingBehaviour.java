/*
 * Holds the user's smoking habits, with typical defaults, and the quit time in epoch milliseconds.
 * It turns them into per-second rates that can be multiplied by elapsed seconds.
 */
package de.ralmerel.smokerstop.domain.model;

import java.io.Serializable;
import java.util.Calendar;

/**
 * The user's former smoking habits and quit date, stored as JSON. A new one holds typical values
 * and quits now.
 */
public class SmokingBehaviour implements Serializable {
	private static final double SECONDS_PER_DAY = 86400;

	private double pricePerPack = 6.00;
	private double cigarettesPerDay = 20;
	private double cigarettesPerPack = 20;
	private double tar = 10;
	private double nicotine = 0.8;
	private double carbonMonoxide = 10;
	/**
	 * Milliseconds since the epoch.
	 */
	private long smokeStopDate = System.currentTimeMillis();

	/**
	 * Fields keep their defaults until setters change them. The quit time defaults to the moment
	 * of construction.
	 */
	public SmokingBehaviour() {}

	public double getPricePerPack() {
		return pricePerPack;
	}

	public void setPricePerPack(double pricePerPack) {
		this.pricePerPack = pricePerPack;
	}

	public double getCigarettesPerDay() {
		return cigarettesPerDay;
	}

	public void setCigarettesPerDay(double cigarettesPerDay) {
		this.cigarettesPerDay = cigarettesPerDay;
	}

	public double getCigarettesPerPack() {
		return cigarettesPerPack;
	}

	public void setCigarettesPerPack(double cigarettesPerPack) {
		this.cigarettesPerPack = cigarettesPerPack;
	}

	public double getTar() {
		return tar;
	}

	public void setTar(double tar) {
		this.tar = tar;
	}

	public double getNicotine() {
		return nicotine;
	}

	public void setNicotine(double nicotine) {
		this.nicotine = nicotine;
	}

	public double getCarbonMonoxide() {
		return carbonMonoxide;
	}

	public void setCarbonMonoxide(double carbonMonoxide) {
		this.carbonMonoxide = carbonMonoxide;
	}

	/**
	 * A new Calendar each call, so callers may change it freely.
	 */
	public Calendar getSmokeStopDate() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(smokeStopDate);
		return calendar;
	}

	public void setSmokeStopDate(Calendar smokeStopDate) {
		// Only the instant is kept. The Calendar's time zone is dropped, and getSmokeStopDate uses
		// the default one.
		this.smokeStopDate = smokeStopDate.getTimeInMillis();
	}

	public double getMoneyPerSecond() {
		// Price per cigarette times cigarettes per day, spread over one day. With the defaults,
		// 6.00 / 20 * 20 / 86400 ≈ 0.0000694 per second, which is 6.00 a day. A cigarettesPerPack
		// of 0 gives Infinity in double arithmetic, not an exception.
		return pricePerPack / cigarettesPerPack * cigarettesPerDay / SECONDS_PER_DAY;
	}

	public double getCigarettesPerSecond() {
		return cigarettesPerDay / SECONDS_PER_DAY;
	}
}
