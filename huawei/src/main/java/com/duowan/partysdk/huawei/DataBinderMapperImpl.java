/*
 * Resolves layout ids, layout tags and binding-variable ids for the data-binding framework, and
 * lists four other mappers through collectDependencies. Both getDataBinder overloads return null
 * on every path, and the layout tables hold no entries, so layout lookups here yield null or 0.
 * Only convertBrIdToString has data: a fixed table of 60 variable names indexed 0 to 59. The
 * nested holder classes keep their tables static, shared by every instance.
 */
package com.duowan.partysdk.huawei;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Nothing is ever put here, so get returns its default 0 for any layoutId and the tag checks
   * below are skipped.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A positive id would mean a layout listed in this module, and such a view must carry a tag or
    // a RuntimeException is thrown.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No binding is built here for any layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // A null tag and any tag absent from the map both give 0, and with the map empty every tag
    // gives 0.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so a missing key cannot throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // For example, 25 gives "name", while any id outside 0 to 59, such as 60, has no entry and
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added, which appear in the list in the order of
    // the add calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.yy.hiyo.main.DataBinderMapperImpl());
    result.add(new com.yy.hiyo.moduleloader.DataBinderMapperImpl());
    result.add(new com.yy.im.DataBinderMapperImpl());
    return result;
  }

  /**
   * Java initializes this holder class, and so fills the table, on the first use of sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(60);

    static {
      // Keys run without gaps from 0 to 59, matching the initial capacity of 60.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "addState");
      sKeys.put(3, "address");
      sKeys.put(4, "avatarType");
      sKeys.put(5, "avatarUrl");
      sKeys.put(6, "avatarUrls");
      sKeys.put(7, "backListener");
      sKeys.put(8, "bbsLogo");
      sKeys.put(9, "bgColor");
      sKeys.put(10, "birthday");
      sKeys.put(11, "canShowDuring");
      sKeys.put(12, "contactNick");
      sKeys.put(13, "data");
      sKeys.put(14, "dataNew");
      sKeys.put(15, "defaultAvatar");
      sKeys.put(16, "distance");
      sKeys.put(17, "expiredTime");
      sKeys.put(18, "facebookTag");
      sKeys.put(19, "from");
      sKeys.put(20, "fromTag");
      sKeys.put(21, "func");
      sKeys.put(22, "gameLabel");
      sKeys.put(23, "isNew");
      sKeys.put(24, "lastMessage");
      sKeys.put(25, "name");
      sKeys.put(26, "needShoWUpdate");
      sKeys.put(27, "needShowDefault");
      sKeys.put(28, "needShowFamily");
      sKeys.put(29, "nick");
      sKeys.put(30, "onlineState");
      sKeys.put(31, "removable");
      sKeys.put(32, "removeSelected");
      sKeys.put(33, "sessionId");
      sKeys.put(34, "sessionType");
      sKeys.put(35, "sex");
      sKeys.put(36, "showDiv");
      sKeys.put(37, "showDivider");
      sKeys.put(38, "showIgnore");
      sKeys.put(39, "showIv");
      sKeys.put(40, "smallIcon");
      sKeys.put(41, "state");
      sKeys.put(42, "subTitle");
      sKeys.put(43, "timeStamp");
      sKeys.put(44, "timeStr");
      sKeys.put(45, "tips");
      sKeys.put(46, "tips1Text");
      sKeys.put(47, "tips2Text");
      sKeys.put(48, "title");
      sKeys.put(49, "titleBold");
      sKeys.put(50, "txt");
      sKeys.put(51, "uid");
      sKeys.put(52, "unReadCounts");
      sKeys.put(53, "unReadType");
      sKeys.put(54, "unreadText");
      sKeys.put(55, "userOnlineDBBean");
      sKeys.put(56, "vid");
      sKeys.put(57, "viewState");
      sKeys.put(58, "viewType");
      sKeys.put(59, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Capacity 0 and no puts, so get returns null for every tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
