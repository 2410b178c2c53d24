/*
 * Renders one Goal as a row of the goal_item layout. The constructor inflates the layout through
 * EasyViewHolder and binds the view fields, and bindTo writes the name, the percent text, the
 * progress clip level and the elapsed time.
 */
package de.ralmerel.smokerstop.ui.view_holder;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvidex.easyrecycleradapters.adapter.EasyViewHolder;

import de.ralmerel.smokerstop.R;
import de.ralmerel.smokerstop.domain.model.Goal;
import de.ralmerel.smokerstop.utils.Utils;

public class GoalViewHolder extends EasyViewHolder<Goal> {
	@InjectView(R.id.title)
	TextView title;
	@InjectView(R.id.progress_text)
	TextView progressText;
	@InjectView(R.id.progress_bar)
	ImageView progressBar;
	@InjectView(R.id.time)
	TextView time;

	public GoalViewHolder(final Context context, final ViewGroup parent)
	{
		super(context, parent, R.layout.goal_item);
		// Must run after super, which supplies the itemView that the view lookups search.
		ButterKnife.inject(this,itemView);
	}

	@Override
	public void bindTo(final Goal goal)
	{
		title.setText(goal.getName());
		progressText.setText(String.valueOf(goal.getPercent()) + "%");
		// The cast requires the progress_bar image to hold a ClipDrawable, otherwise it throws
		// ClassCastException.
		final ClipDrawable drawable = (ClipDrawable) progressBar.getDrawable();

        // ClipDrawable levels run from 0 to 10000, so a goal at 45 percent gives level 4500 and
        // reveals 45 percent of the bar.
        final int percent = goal.getPercent() * 100;

		drawable.setLevel(percent);

		time.setText(Utils.getTimeSinceString(goal.getElapsedTime(), itemView.getContext()));
	}
}
