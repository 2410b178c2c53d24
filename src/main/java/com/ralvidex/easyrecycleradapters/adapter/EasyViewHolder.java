/*
 * Row holder that inflates its own layout from a resource id, forwards clicks on the whole row to
 * a listener the adapter sets after creation, and lets subclasses fill the row in bindTo.
 */
package com.ralvidex.easyrecycleradapters.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A {@link RecyclerView.ViewHolder} that inflates its own layout and binds one model object.
 */
public abstract class EasyViewHolder<V> extends RecyclerView.ViewHolder implements View.OnClickListener {

  private OnItemClickListener itemClickListener;

  public EasyViewHolder(Context context, ViewGroup parent, int layoutId) {
    // The parent supplies the layout params, but attachToRoot is false because RecyclerView adds
    // the row itself.
    super(LayoutInflater.from(context).inflate(layoutId, parent, false));
    itemView.setOnClickListener(this);
  }

  public abstract void bindTo(V value);

  public void setItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  @Override
  public void onClick(View view) {
    itemClickListener.onItemClick(getLayoutPosition(), view);
  }

  /**
   * Told which row position was clicked.
   */
  public interface OnItemClickListener {
    void onItemClick(int position, View view);
  }
}
