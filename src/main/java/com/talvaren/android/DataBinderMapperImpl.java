/*
 * Maps layout resource ids to generated data-binding classes for nine layouts. A static
 * SparseIntArray turns a resource id into a local constant from 1 to 9, and getDataBinder switches
 * on that constant. It then checks the root view's tag against the expected "layout/<name>_0"
 * string and builds the matching binding. getLayoutId goes the other way, through a HashMap from
 * tag to resource id, and collectDependencies names the base adapters mapper as the one
 * dependency.
 */
package com.talvaren.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.app.l_2;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.CardEditTextBinding;
import app.binding.CardEditTextBinding2;
import app.binding.CardEditTextBinding3;
import app.binding.CardEditTextBinding4;
import app.binding.AnimationContentBinding;
import app.binding.CountryEditTextBindingImpl;
import app.binding.EditTextFieldBinding2;
import app.binding.OnboardingBinding2;
import app.binding.SetupStepsBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYINFOCAROUSAL = 1;

  private static final int LAYOUT_ACTIVITYONBOARDINGMAIN = 2;

  private static final int LAYOUT_CUSTOMAMOUNTEDITTEXT = 3;

  private static final int LAYOUT_CUSTOMCOUNTRYEDITTEXT = 4;

  private static final int LAYOUT_CUSTOMDATECONTROLLER = 5;

  private static final int LAYOUT_CUSTOMEDITTEXT = 6;

  private static final int LAYOUT_CUSTOMMULTILINEEDITTEXT = 7;

  private static final int LAYOUT_CUSTOMTRADESEDITTEXT = 8;

  private static final int LAYOUT_FRAGMENTINFOCAROUSAL = 9;

  /**
   * The capacity of 9 matches the nine put calls below; each resource id must appear once, or a
   * later put overwrites the earlier one.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info_carousal, LAYOUT_ACTIVITYINFOCAROUSAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_main, LAYOUT_ACTIVITYONBOARDINGMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_amount_edittext, LAYOUT_CUSTOMAMOUNTEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_country_edittext, LAYOUT_CUSTOMCOUNTRYEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_date_controller, LAYOUT_CUSTOMDATECONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_edittext, LAYOUT_CUSTOMEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_multiline_edittext, LAYOUT_CUSTOMMULTILINEEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_trades_edittext, LAYOUT_CUSTOMTRADESEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info_carousal, LAYOUT_FRAGMENTINFOCAROUSAL);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id not in the table reads as 0, fails the check below and ends in the null
    // return, so other mappers can be tried.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts; a view with no tag throws here rather than falling
      // through to null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYINFOCAROUSAL: {
          // Calling equals on the constant string means a non-String tag simply fails the match.
          // For example, the tag "layout/activity_info_carousal_0" under this case yields an
          // OnboardingBinding2.
          if ("layout/activity_info_carousal_0".equals(tag)) {
            return new OnboardingBinding2(component, view);
          }
          // A known layout whose root carries any other tag is rejected, and the message includes
          // the tag that was received.
          throw new IllegalArgumentException(l_2.concatObject("The tag for activity_info_carousal is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYONBOARDINGMAIN: {
          if ("layout/activity_onboarding_main_0".equals(tag)) {
            return new SetupStepsBinding(component, view);
          }
          throw new IllegalArgumentException(l_2.concatObject("The tag for activity_onboarding_main is invalid. Received: ", tag));
        }
        case  LAYOUT_CUSTOMAMOUNTEDITTEXT: {
          if ("layout/custom_amount_edittext_0".equals(tag)) {
            return new CardEditTextBinding4(component, view);
          }
          throw new IllegalArgumentException(l_2.concatObject("The tag for custom_amount_edittext is invalid. Received: ", tag));
        }
        case  LAYOUT_CUSTOMCOUNTRYEDITTEXT: {
          if ("layout/custom_country_edittext_0".equals(tag)) {
            return new CountryEditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException(l_2.concatObject("The tag for custom_country_edittext is invalid. Received: ", tag));
        }
        case  LAYOUT_CUSTOMDATECONTROLLER: {
          if ("layout/custom_date_controller_0".equals(tag)) {
            // The custom_date_controller layout is bound by CardEditTextBinding, and the other
            // edit-text layouts use the numbered variants below.
            return new CardEditTextBinding(component, view);
          }
          throw new IllegalArgumentException(l_2.concatObject("The tag for custom_date_controller is invalid. Received: ", tag));
        }
        case  LAYOUT_CUSTOMEDITTEXT: {
          if ("layout/custom_edittext_0".equals(tag)) {
            return new EditTextFieldBinding2(component, view);
          }
          throw new IllegalArgumentException(l_2.concatObject("The tag for custom_edittext is invalid. Received: ", tag));
        }
        case  LAYOUT_CUSTOMMULTILINEEDITTEXT: {
          if ("layout/custom_multiline_edittext_0".equals(tag)) {
            return new CardEditTextBinding2(component, view);
          }
          throw new IllegalArgumentException(l_2.concatObject("The tag for custom_multiline_edittext is invalid. Received: ", tag));
        }
        case  LAYOUT_CUSTOMTRADESEDITTEXT: {
          if ("layout/custom_trades_edittext_0".equals(tag)) {
            return new CardEditTextBinding3(component, view);
          }
          throw new IllegalArgumentException(l_2.concatObject("The tag for custom_trades_edittext is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTINFOCAROUSAL: {
          if ("layout/fragment_info_carousal_0".equals(tag)) {
            return new AnimationContentBinding(component, view);
          }
          throw new IllegalArgumentException(l_2.concatObject("The tag for fragment_info_carousal is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for layout ids absent from the table.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before the lookup, so views[0] below is never read out of range.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this form only checks that the first view has a tag: a missing tag
    // throws, and a present tag still leads to null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Names binding variable ids for debugging. Only the implicit "_all" id exists, since none of
   * these layouts declares a variable.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * The reverse of the tag check in getDataBinder: maps a root tag such as
   * "layout/custom_edittext_0" to its layout id, and any other tag to 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives null from the map, which maps to 0; the ternary also avoids unboxing a
    // null Integer.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Nested holders are initialised by the JVM on first access, so each table is built only when
   * its lookup is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * These keys must match the tag strings checked in getDataBinder, or getLayoutId and
     * getDataBinder disagree about a layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_info_carousal_0", R.layout.activity_info_carousal);
      sKeys.put("layout/activity_onboarding_main_0", R.layout.activity_onboarding_main);
      sKeys.put("layout/custom_amount_edittext_0", R.layout.custom_amount_edittext);
      sKeys.put("layout/custom_country_edittext_0", R.layout.custom_country_edittext);
      sKeys.put("layout/custom_date_controller_0", R.layout.custom_date_controller);
      sKeys.put("layout/custom_edittext_0", R.layout.custom_edittext);
      sKeys.put("layout/custom_multiline_edittext_0", R.layout.custom_multiline_edittext);
      sKeys.put("layout/custom_trades_edittext_0", R.layout.custom_trades_edittext);
      sKeys.put("layout/fragment_info_carousal_0", R.layout.fragment_info_carousal);
    }
  }
}
