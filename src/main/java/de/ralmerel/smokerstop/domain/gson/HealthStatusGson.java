/*
 * Plain holder of a health status's explanation key, needed time and effect key.
 */
package de.ralmerel.smokerstop.domain.gson;

public class HealthStatusGson {
	public String explanationKey;
	public long neededTime;
	public String effectKey;
}
