/*
 * Provides a data binding mapper for the gson module with an empty layout table, so its lookups
 * return null, or throw only for an untagged view of a registered layout. collectDependencies
 * chains in only the base adapters mapper.
 */
package com.galnobex.gson;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout ids to internal indices. It is created empty and never filled here, so get
     * returns 0 for every id.
     */
    public static final SparseIntArray layoutIds;

    static {
        layoutIds = new SparseIntArray(0);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // With the empty table the first test fails for every id, so the view's tag is never
        // checked and null is returned.
        if (layoutIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutResId) {
        // This is true for any id because lookups return 0. An empty array also returns here
        // before views[0] is read.
        if (views.length == 0 || layoutIds.get(layoutResId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for every tag, and convertBrIdToString below likewise returns null for every
        // id.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
