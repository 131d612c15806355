/*
 * Tells the data binding runtime which binding class to build for each of four layouts.
 * getDataBinder turns a layout resource id into a small code through layoutCodes, then checks that
 * the root view's tag names the same layout before it constructs the binding. getLayoutId goes the
 * other way, from tag to resource id, through LayoutIdMap. BrIdNameMap turns numeric binding
 * property ids back into names, and collectDependencies adds the base adapters mapper so that its
 * mappings are consulted too.
 */
package com.gardelia.to.smart.tv;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ads.banner.HistoryBrowserBinding;
import ads.banner.SmWebBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 means the
   * layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYHISTORYBROWSER = 1;

  private static final int LAYOUT_ACTIVITYSMWEB = 2;

  private static final int LAYOUT_AD = 3;

  private static final int LAYOUT_AU = 4;

  public static final SparseIntArray layoutCodes = new SparseIntArray(2);

  static {
    layoutCodes.put(R.layout.activity_history_browser, LAYOUT_ACTIVITYHISTORYBROWSER);
    layoutCodes.put(R.layout.activity_sm_web, LAYOUT_ACTIVITYSMWEB);
    layoutCodes.put(R.layout.ad, LAYOUT_AD);
    layoutCodes.put(R.layout.au, LAYOUT_AU);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.ad maps to 3, and the view's tag must then be exactly layout/ad_0; any
    // other tag throws IllegalArgumentException, and a layout missing from layoutCodes returns
    // null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Layouts handled here must carry their tag on the root view, and a missing tag is reported
      // as an error instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHISTORYBROWSER: {
          if("layout/activity_history_browser_0".equals(tag)) {
            return new HistoryBrowserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMWEB: {
          if("layout/activity_sm_web_0".equals(tag)) {
            return new SmWebBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sm_web is invalid. Received: " + tag);
        }
        case  LAYOUT_AD: {
          if("layout/ad_0".equals(tag)) {
            return new app.shared.core.ActivityInstallChannelRokuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ad is invalid. Received: " + tag);
        }
        case  LAYOUT_AU: {
          if("layout/au_0".equals(tag)) {
            return new shared.core.util.ActivityQrScanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for au is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the first view's tag is checked. After that this overload returns null for every
    // layout, so it never builds a binding from a view array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.idsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an id with no entry, for example 14.
    String tmpVal = BrIdNameMap.namesById.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public abstract static class LayoutIdMap {
    public static final HashMap<String, Integer> idsByTag;
    static {
    idsByTag = new HashMap<String, Integer>(2);
    idsByTag.put("layout/activity_history_browser_0", R.layout.activity_history_browser);
    idsByTag.put("layout/activity_sm_web_0", R.layout.activity_sm_web);
    idsByTag.put("layout/ad_0", R.layout.ad);
    idsByTag.put("layout/au_0", R.layout.au);
    }
  }

  public abstract static class BrIdNameMap {
    public static final SparseArray<String> namesById;
    static {
      namesById = new SparseArray<String>(14);
      namesById.put(0, "_all");
      namesById.put(1, "connectedClientsText");
      namesById.put(2, "pinText");
      namesById.put(3, "pinTitleColor");
      namesById.put(4, "pinTitleText");
      namesById.put(5, "pinVisibility");
      namesById.put(6, "resizeText");
      namesById.put(7, "resizeTextColor");
      namesById.put(8, "serverAddressColor");
      namesById.put(9, "serverAddressText");
      namesById.put(10, "startStop");
      namesById.put(11, "streaming");
      namesById.put(12, "toggleButtonEnabled");
      namesById.put(13, "viewModel");
    }
  }
}
