/*
 * Data binding mapper that binds no layouts itself: it lists two delegate mappers and answers
 * every direct lookup with null or zero. tagRequiredViews starts empty, so the tag checks in the
 * getDataBinder methods only apply to layout ids that are put into it.
 */
package com.galnobex.phyre_design;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray tagRequiredViews;

  static {
    tagRequiredViews = new SparseIntArray(0);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Builds a new list sized for two on each call, holding the base adapters mapper and the
    // domain module's mapper.
    ArrayList<DataBinderMapper> delegates = new ArrayList<DataBinderMapper>(2);
    delegates.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    delegates.add(new com.galnobex.domain.DataBinderMapperImpl());
    return delegates;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so any layout id not in the table skips the
    // check; a positive value demands a tagged root view.
    if (tagRequiredViews.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array has no root view to inspect, so this returns null before views[0] is read.
    if(views.length == 0) {
      return null;
    }
    if (tagRequiredViews.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
