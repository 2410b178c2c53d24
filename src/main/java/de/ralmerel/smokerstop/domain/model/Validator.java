/*
 * Stores one validator in the validator table: an int type and lower and upper bounds as nullable
 * Long columns, so a missing bound reads as null, not 0.
 */
package de.ralmerel.smokerstop.domain.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "validator")
public class Validator implements Serializable {
	@DatabaseField( generatedId = true )
	private long id;

	@DatabaseField
	private Long upperBoundary;

	@DatabaseField
	private Long lowerBoundary;

	@DatabaseField
	private int validatorType;

	public long getId() {
		return id;
	}

	public Long getUpperBoundary() {
		return upperBoundary;
	}

	public Long getLowerBoundary() {
		return lowerBoundary;
	}

	public int getValidatorType() {
		return validatorType;
	}
}
