/*
 * Backs a RecyclerView with one list of model objects, whose classes may differ. bind registers a
 * class with the factory and appends it to modelClasses. getItemViewType maps an item back to that
 * class, onCreateViewHolder has the factory build the holder and hands it the current click
 * listener, and onBindViewHolder passes the item to the holder. Binding and the listener must be
 * set before any holder is created.
 */
package com.ralvidex.easyrecycleradapters.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A {@link RecyclerView.Adapter} over a list of model objects, each shown by the
 * {@link EasyViewHolder} bound to its class through the factory.
 */
public class EasyRecyclerAdapter extends RecyclerView.Adapter<EasyViewHolder> {

  private final List<Object> items = new ArrayList<>();
  /**
   * The bound model classes; a class's index is its view type.
   */
  private final List<Class> modelClasses = new ArrayList<>();
  private final BaseEasyViewHolderFactory factory;
  private EasyViewHolder.OnItemClickListener itemClickListener;

  public EasyRecyclerAdapter(BaseEasyViewHolderFactory factory) {
    this.factory = factory;
  }

  public void bind(Class itemModelClass, Class<? extends EasyViewHolder> viewHolderClass) {
    factory.bind(itemModelClass, viewHolderClass);
    modelClasses.add(itemModelClass);
  }

  public void setOnClickListener(EasyViewHolder.OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public void addAll(Collection<?> newItems) {
    int start = items.size();
    items.addAll(newItems);
    // Announces only the appended range. With 3 items and 2 new ones, start is 3 and count is 2.
    notifyItemRangeInserted(start, newItems.size());
  }

  public void clear() {
    items.clear();
    notifyDataSetChanged();
  }

  @Override
  public int getItemViewType(int position) {
    // indexOf compares exact classes with equals, so every item's own class must have been bound.
    // A subclass of a bound class does not match.
    return modelClasses.indexOf(items.get(position).getClass());
  }

  @Override
  public EasyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    EasyViewHolder holder = factory.create(modelClasses.get(viewType), parent);
    holder.setItemClickListener(itemClickListener);
    return holder;
  }

  @Override
  public void onBindViewHolder(EasyViewHolder holder, int position) {
    holder.bindTo(items.get(position));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
}
