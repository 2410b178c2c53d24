package com.ralvidex.easyrecycleradapters.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Factory created to bind a {@link EasyViewHolder} to a model object.
 */
public class BaseEasyViewHolderFactory {

  /**
   * Each model class maps to at most one holder class; a later bind for the same model class
   * replaces the earlier one.
   */
  private Map<Class, Class<? extends EasyViewHolder>> boundViewHolders = new HashMap<>();

  protected Context context;

  public BaseEasyViewHolderFactory(Context context) {
    this.context = context;
  }

  /**
   * It creates the {@link EasyViewHolder} associated with the object.
   *
   * @param itemModelClass object that is needed to create the association object-viewHolder.
   * @param parent {@link ViewGroup}.
   * @return {@link EasyViewHolder}.
   */
  public EasyViewHolder create(Class itemModelClass, ViewGroup parent) {
    try {
      // A model class that was never bound gives null here, so the next line throws; that is
      // caught below and create returns null.
      Class<? extends EasyViewHolder> itemViewHolderClass = boundViewHolders.get(itemModelClass);
      // Bound holder classes must declare a (Context, ViewGroup) constructor.
      Constructor<?> constructor = itemViewHolderClass.getDeclaredConstructor(Context.class, ViewGroup.class);
      return (EasyViewHolder) constructor.newInstance(context, parent);
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * It bind the object manually
   *
   * @param itemModelClass object that is needed to create the association object-viewHolder.
   * @param viewHolderClass ViewHolder linked to the object.
   */
  void bind(Class itemModelClass, Class<? extends EasyViewHolder> viewHolderClass) {
    boundViewHolders.put(itemModelClass, viewHolderClass);
  }
}
