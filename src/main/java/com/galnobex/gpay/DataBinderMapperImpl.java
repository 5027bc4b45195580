/*
 * Chains five data binding mappers (base adapters, core, domain, gson and util) so the framework
 * can resolve bindings from those modules. This mapper itself resolves nothing.
 */
package com.galnobex.gpay;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    static {
        new SparseIntArray(0);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 5 matches the five dependencies added below, and the framework receives
        // them in this order.
        ArrayList arrayList = new ArrayList(5);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.galnobex.core.DataBinderMapperImpl());
        arrayList.add(new com.galnobex.domain.DataBinderMapperImpl());
        arrayList.add(new com.galnobex.gson.DataBinderMapperImpl());
        arrayList.add(new com.galnobex.util.DataBinderMapperImpl());
        return arrayList;
    }

    // No layouts of its own: every lookup is left to the chained mappers.
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The array form also returns null without reading views, so an empty or null array is
        // accepted.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for every tag, meaning this mapper knows no layout.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every id, because this mapper defines no binding ids of its own.
        return null;
    }
}
