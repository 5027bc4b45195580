/*
 * Supplies data-binding lookups for this module, which maps no layouts of its own: both
 * getDataBinder overloads return null, getLayoutId returns 0 and convertBrIdToString returns null.
 * collectDependencies names two other mappers, the library's base adapters mapper and the
 * phyre_design module's mapper, so data binding can look layouts up there.
 */
package com.lorvidor.android.photolibrary;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.galnobex.phyre_design.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int localizedLayoutId) {
        // SparseIntArray.get returns 0 for an absent key, so a view needs a tag only when its
        // layout id is mapped to a positive value, and the array starts empty.
        if (tagRequiredLayouts.get(localizedLayoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int localizedLayoutId) {
        // An empty array returns null before view[0] is read.
        if (view.length == 0) {
            return null;
        }
        if (tagRequiredLayouts.get(localizedLayoutId) > 0) {
            if (view[0].getTag() == null) {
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
