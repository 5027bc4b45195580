/*
 * Resolves data-binding objects for the one layout this mapper registers, the country spinner
 * item. A static table maps that layout's resource id to internal index 1. getDataBinder looks the
 * id up, checks the root view's tag and builds an ApduCommandType. collectDependencies hands the
 * framework four further mappers to consult.
 */
package com.galnobex.core;

import android.melon.com.database.entity.NonEmptyIdPredicate;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import binding.ApduCommandType;
import com.galnobex.R;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to internal binding indexes
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        // Index 1 selects the case in getDataBinder; 0 cannot be used because SparseIntArray
        // returns 0 for missing keys.
        layoutIds.put(R.layout.layout_country_spinner_item, 1);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.galnobex.domain.DataBinderMapperImpl());
        result.add(new com.galnobex.gson.DataBinderMapperImpl());
        result.add(new com.galnobex.util.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Unregistered layout ids read back as 0, skip the tag check and return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                switch(localizedLayoutId) {
                    case 1:
                        // The view's tag must equal this exact string; any other non-null tag is
                        // rejected with an IllegalArgumentException.
                        if("layout/layout_country_spinner_item_0".equals(tag)) {
                            return new ApduCommandType(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(NonEmptyIdPredicate.concatToString("The tag for layout_country_spinner_item is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Only the first view's tag is checked; when no exception is thrown the result is always
        // null.
        if(views.length != 0 && layoutIds.get(layoutId) > 0
                && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Reverse of the tag check: an unrecognised tag gives 0.
        return "layout/layout_country_spinner_item_0".equals(tag) ? R.layout.layout_country_spinner_item : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
