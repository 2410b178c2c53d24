/*
 * Stores one formula in the formula table: an int type, an int output format and a double unit.
 * Two foreign columns tie it to a Motivation, either as a caption formula or as a message formula.
 */
package de.ralmerel.smokerstop.domain.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "formula")
public class Formula implements Serializable {
	@DatabaseField(generatedId = true)
	private long id;

	@DatabaseField
	private int formulaType;

	@DatabaseField
	private int outputFormat;

	@DatabaseField
	private double unit;

	@DatabaseField(foreign = true)
	private Motivation motivationCaption;

	@DatabaseField(foreign = true)
	private Motivation motivationMessage;

	public long getId() {
		return id;
	}

	public int getFormulaType() {
		return formulaType;
	}

	public int getOutputFormat() {
		return outputFormat;
	}

	public double getUnit() {
		return unit;
	}

	/**
	 * Sets the column that Motivation's captionFormulas collection matches on;
	 * setMotivationMessage does the same for messageFormulas.
	 */
	public void setMotivationCaption( Motivation motivationCaption ) {
		this.motivationCaption = motivationCaption;
	}

	public void setMotivationMessage( Motivation motivationMessage ) {
		this.motivationMessage = motivationMessage;
	}
}
