/*
 * Renders one HealthStatus as an expandable row of health_status_item. The constructor binds the
 * views and keeps the shared HealthStatusFactory. bindTo fills the title, detail, percent,
 * progress clip and elapsed time, then shows the detail only on the expanded row.
 */
package de.ralmerel.smokerstop.ui.view_holder;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvidex.easyrecycleradapters.adapter.EasyViewHolder;

import de.ralmerel.smokerstop.R;
import de.ralmerel.smokerstop.domain.model.HealthStatus;
import de.ralmerel.smokerstop.ui.factories.HealthStatusFactory;
import de.ralmerel.smokerstop.utils.Utils;

public class HealthStatusViewHolder extends EasyViewHolder<HealthStatus> {
	@InjectView(R.id.title)
	TextView title;
	@InjectView(R.id.progress_text)
	TextView progressText;
	@InjectView(R.id.progress_bar)
	ImageView progressBar;
	@InjectView(R.id.time)
	TextView time;
	@InjectView(R.id.detail)
	TextView detail;
	/**
	 * Shared across rows and read on every bind, so a new expanded position shows up only after
	 * the affected rows are rebound.
	 */
	HealthStatusFactory healthStatusFactory;

	public HealthStatusViewHolder(final Context context, final ViewGroup parent,
								  final HealthStatusFactory healthStatusFactory)
	{
		super(context, parent, R.layout.health_status_item);

		ButterKnife.inject(this,itemView);

		this.healthStatusFactory = healthStatusFactory;
	}

	@Override
	public void bindTo(final HealthStatus healthStatus)
	{
		title.setText(healthStatus.getTitleRes());
		detail.setText(healthStatus.getDetailRes());
		progressText.setText(String.valueOf(healthStatus.getPercent()) + "%");
		final ClipDrawable drawable = (ClipDrawable) progressBar.getDrawable();
		// Percent times 100 maps onto the ClipDrawable level range of 0 to 10000, so 80 percent
		// becomes level 8000.
		final int percent = healthStatus.getPercent() * 100;
		drawable.setLevel(percent);
		time.setText(Utils.getTimeSinceString(healthStatus.getElapsedTime(), itemView.getContext()));

		// Visibility is set both ways on every bind, so a recycled row that was expanded hides its
		// detail again.
		detail.setVisibility(getLayoutPosition() == healthStatusFactory.getExpandedPosition() ? View.VISIBLE : View
				.GONE );
	}
}
