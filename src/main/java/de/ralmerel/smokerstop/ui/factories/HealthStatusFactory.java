/*
 * Builds every health status row, whatever model class is asked for, and hands each row this
 * factory so all rows read and change one shared expanded position.
 */
package de.ralmerel.smokerstop.ui.factories;

import android.content.Context;
import android.view.ViewGroup;

import com.ralvidex.easyrecycleradapters.adapter.BaseEasyViewHolderFactory;
import com.ralvidex.easyrecycleradapters.adapter.EasyViewHolder;

import de.ralmerel.smokerstop.ui.view_holder.HealthStatusViewHolder;

/**
 * Creates the health status rows and keeps which one is expanded, -1 for none.
 */
public class HealthStatusFactory extends BaseEasyViewHolderFactory {

	/**
	 * -1 matches no adapter position, so all rows start collapsed.
	 */
	private int expandedPosition = -1;

	public HealthStatusFactory(Context context) {
		super(context);
	}

	@Override
	public EasyViewHolder create(Class itemModelClass, ViewGroup parent) {
		return new HealthStatusViewHolder(context, parent, this);
	}

	public int getExpandedPosition() {
		return expandedPosition;
	}

	public void setExpandedPosition(int expandedPosition) {
		this.expandedPosition = expandedPosition;
	}
}
