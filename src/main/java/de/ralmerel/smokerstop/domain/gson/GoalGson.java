/*
 * Plain holder of a goal's price and name key as public fields.
 */
package de.ralmerel.smokerstop.domain.gson;

public class GoalGson {
	public double price;
	public String nameKey;
}
