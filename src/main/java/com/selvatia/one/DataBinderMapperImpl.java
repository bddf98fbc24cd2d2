/*
 * A data binding mapper for this module. It maps layout tags to layout ids and binding-resource
 * ids to names through shared lookup tables, and lists the library mapper it depends on. Both
 * binder methods check a view's tag only when brIds maps the layout id to a positive value, and
 * both return null in every case.
 */
package com.selvatia.one;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BrIdMap;
import binding.LayoutIdMap;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Built empty in the static block, and SparseIntArray.get returns 0 for a missing key.
   */
  public static final SparseIntArray brIds;

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
    int localizedLayoutId = brIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = brIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag maps to 0 without any lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) LayoutIdMap.ids.get(tag);
    // A missing tag also yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = (String) BrIdMap.names.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper from the androidx data binding library, so its bindings are
    // consulted as well.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  static {
    final SparseIntArray sparseIntArray = new SparseIntArray(0);
    brIds = sparseIntArray;
  }
  public DataBinderMapperImpl() {
  }
}
