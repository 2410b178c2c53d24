/*
 * Plain holder of a motivation's type, keys, Validator and caption and message Formula
 * collections.
 */
package de.ralmerel.smokerstop.domain.gson;

import de.ralmerel.smokerstop.domain.model.Formula;
import de.ralmerel.smokerstop.domain.model.Validator;

import java.util.Collection;

public class MotivationGson {
	public int type;
	public Validator validator;
	public String captionKey;
	public String messageKey;
	public Collection<Formula> captionFormulas;
	public Collection<Formula> messageFormulas;
}
