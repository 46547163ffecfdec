/*
 * Maps an inflated layout to its generated data binding class. A layout resource id is first
 * turned into a small index through layoutIdMap. getDataBinder then switches on that index, checks
 * the root view's tag against the exact tag expected for that layout, and constructs the matching
 * binding from the component and the view. Layouts missing from the map give null, which leaves
 * them to the mapper returned by collectDependencies. The array overload, getLayoutId and
 * convertBrIdToString bind or resolve nothing here.
 */
package com.drataro.activity;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import app.ui.binding.BankDetailsBinding2;
import app.ui.binding.BankDetailsBindingImpl;
import app.ui.binding.BankDetailsBinding3;
import app.ui.binding.ClaimHistoryBinding2;
import app.ui.binding.ClaimHistoryBindingImpl;
import app.ui.binding.ClaimSubmitBindingImpl;
import app.ui.binding.ClaimsBinding;
import app.ui.binding.CustomerTypeBinding;
import app.ui.binding.DocumentCropBindingImpl;
import app.ui.binding.DocumentUploadBinding;
import app.ui.binding.FlightSearchBinding;
import app.ui.binding.ImagePickBindingImpl;
import app.ui.binding.InsuranceFormBindingImpl;
import app.ui.binding.LoginBinding;
import app.ui.binding.LoginRetailBinding;
import app.ui.binding.MotorClaimBindingImpl;
import app.ui.binding.MotorClaimBindingImpl2;
import app.ui.binding.MotorClaimBindingImpl3;
import app.ui.binding.MyInteractionsBinding;
import app.ui.binding.OffersBindingImpl;
import app.ui.binding.PolicyClaimBindingImpl;
import app.ui.binding.RegisterBindingImpl;
import app.ui.binding.RouteTypeBindingImpl;
import app.ui.binding.SearchBinding;
import app.ui.binding.SearchBindingImpl;
import app.ui.binding.TermsBinding;
import app.ui.binding.TermsBindingImpl;
import app.ui.binding.TextOffersBindingImpl;
import app.ui.binding.ToolbarContainerBindingImpl;
import app.ui.binding.ToolbarMainBindingImpl;
import app.ui.binding.ToolbarMainBindingImpl2;
import app.ui.binding.ToolbarViewBinding;
import app.ui.binding.ActivityToolbarBindingImpl;
import app.ui.binding.AdmissionBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; every lookup goes through the static map, so any instance behaves the
 * same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the internal index used by the binder switch
  public static final SparseIntArray layoutIdMap = new SparseIntArray(34);
  static {
    // Indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
    // treats 0 as "not mapped here"; a layout given index 0 could never be bound. Each index must
    // have a case with the same number in the switch below, so adding a layout means one put here
    // and one matching case.
    layoutIdMap.put(R.layout.act_add_bank_details, 1);
    layoutIdMap.put(R.layout.act_add_bank_details_mhs, 2);
    layoutIdMap.put(R.layout.act_add_travel_plan, 3);
    layoutIdMap.put(R.layout.act_add_vault_category, 4);
    layoutIdMap.put(R.layout.act_ambulance_details, 5);
    layoutIdMap.put(R.layout.act_baggage_loss, 6);
    layoutIdMap.put(R.layout.act_basic_details_claim, 7);
    layoutIdMap.put(R.layout.act_buy_policy_list, 8);
    layoutIdMap.put(R.layout.act_claim_details_health, 9);
    layoutIdMap.put(R.layout.act_claim_details_motor, 10);
    layoutIdMap.put(R.layout.act_claim_history, 11);
    layoutIdMap.put(R.layout.act_claims, 12);
    layoutIdMap.put(R.layout.act_delight_search, 13);
    layoutIdMap.put(R.layout.act_doc_loss, 14);
    layoutIdMap.put(R.layout.act_edit_documet, 15);
    layoutIdMap.put(R.layout.act_edu_health, 16);
    layoutIdMap.put(R.layout.act_first_time, 17);
    layoutIdMap.put(R.layout.act_link_non_hdfc_policy, 18);
    layoutIdMap.put(R.layout.act_offers, 19);
    layoutIdMap.put(R.layout.act_offers_tc, 20);
    layoutIdMap.put(R.layout.act_pass_loss, 21);
    layoutIdMap.put(R.layout.act_register_claim_image_upload, 22);
    layoutIdMap.put(R.layout.act_supplementary, 23);
    layoutIdMap.put(R.layout.activity_login, 24);
    layoutIdMap.put(R.layout.activity_login_new, 25);
    layoutIdMap.put(R.layout.bank_detail_content, 26);
    layoutIdMap.put(R.layout.image_pick_layout, 27);
    layoutIdMap.put(R.layout.layout_flight_tab, 28);
    layoutIdMap.put(R.layout.layout_tab_login, 29);
    layoutIdMap.put(R.layout.toolbar_blank, 30);
    layoutIdMap.put(R.layout.toolbar_main, 31);
    layoutIdMap.put(R.layout.toolbar_main_grey, 32);
    layoutIdMap.put(R.layout.toolbar_main_red, 33);
    // The initial capacity of 34 equals the number of entries; SparseIntArray grows past it, so
    // adding entries still works.
    layoutIdMap.put(R.layout.toolbar_wearable, 34);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The single dependency is the library's base-adapters mapper, which the runtime consults
    // alongside this one; the list capacity of 1 fits it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout id with no entry yields 0 (for example a layout from another module) and skips
    // straight to the final return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for mapped layouts, and a mapped layout whose root view has no tag
      // counts as an error rather than a miss, so it throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag string for its layout, compared with equals so a
      // non-String tag also fails; a mismatch throws IllegalArgumentException naming the layout
      // and echoing the tag received. Example: act_claims maps to 12, its root tag
      // "layout/act_claims_0" matches in case 12, and a new ClaimsBinding is returned.
      switch(localizedLayoutId) {
        // The binding class a layout gets is set only by the constructor in its case, and class
        // names do not follow layout names, so a caller casting the result must cast to the class
        // built here: case 1 gives BankDetailsBindingImpl, case 2 BankDetailsBinding2, case 26
        // BankDetailsBinding3.
        case  1: {
          if ("layout/act_add_bank_details_0".equals(tag)) {
            return new BankDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_add_bank_details is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/act_add_bank_details_mhs_0".equals(tag)) {
            return new BankDetailsBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_add_bank_details_mhs is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/act_add_travel_plan_0".equals(tag)) {
            return new FlightSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_add_travel_plan is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/act_add_vault_category_0".equals(tag)) {
            return new DocumentUploadBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_add_vault_category is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/act_ambulance_details_0".equals(tag)) {
            return new SearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_ambulance_details is invalid. Received: " + tag);
        }
        // Baggage loss (6), doc loss (14) and pass loss (21) each construct a different
        // MotorClaimBinding class, so these three layouts are never bound to the same class.
        case  6: {
          if ("layout/act_baggage_loss_0".equals(tag)) {
            return new MotorClaimBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_baggage_loss is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/act_basic_details_claim_0".equals(tag)) {
            return new AdmissionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_basic_details_claim is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/act_buy_policy_list_0".equals(tag)) {
            return new TermsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_buy_policy_list is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/act_claim_details_health_0".equals(tag)) {
            return new PolicyClaimBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_claim_details_health is invalid. Received: " + tag);
        }
        // The motor claim details layout (10) builds ClaimHistoryBindingImpl, while the claim
        // history layout (11) builds ClaimHistoryBinding2.
        case  10: {
          if ("layout/act_claim_details_motor_0".equals(tag)) {
            return new ClaimHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_claim_details_motor is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/act_claim_history_0".equals(tag)) {
            return new ClaimHistoryBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_claim_history is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/act_claims_0".equals(tag)) {
            return new ClaimsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_claims is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/act_delight_search_0".equals(tag)) {
            return new SearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_delight_search is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/act_doc_loss_0".equals(tag)) {
            return new MotorClaimBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_doc_loss is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/act_edit_documet_0".equals(tag)) {
            return new DocumentCropBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_edit_documet is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/act_edu_health_0".equals(tag)) {
            return new MyInteractionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_edu_health is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/act_first_time_0".equals(tag)) {
            return new TermsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_first_time is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/act_link_non_hdfc_policy_0".equals(tag)) {
            return new InsuranceFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_link_non_hdfc_policy is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/act_offers_0".equals(tag)) {
            return new OffersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_offers is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/act_offers_tc_0".equals(tag)) {
            return new TextOffersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_offers_tc is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/act_pass_loss_0".equals(tag)) {
            return new MotorClaimBindingImpl3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_pass_loss is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/act_register_claim_image_upload_0".equals(tag)) {
            return new ClaimSubmitBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_register_claim_image_upload is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/act_supplementary_0".equals(tag)) {
            return new RegisterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_supplementary is invalid. Received: " + tag);
        }
        // The two login layouts, 24 and 25, each map to their own binding class, LoginBinding and
        // LoginRetailBinding, and need their own tag.
        case  24: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/activity_login_new_0".equals(tag)) {
            return new LoginRetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_new is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/bank_detail_content_0".equals(tag)) {
            return new BankDetailsBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bank_detail_content is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/image_pick_layout_0".equals(tag)) {
            return new ImagePickBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for image_pick_layout is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/layout_flight_tab_0".equals(tag)) {
            return new RouteTypeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_flight_tab is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/layout_tab_login_0".equals(tag)) {
            return new CustomerTypeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_tab_login is invalid. Received: " + tag);
        }
        // Indexes 30 to 34 cover the toolbar layouts, and each one builds a distinct toolbar
        // binding class.
        case  30: {
          if ("layout/toolbar_blank_0".equals(tag)) {
            return new ToolbarViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_blank is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/toolbar_main_0".equals(tag)) {
            return new ToolbarMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_main is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/toolbar_main_grey_0".equals(tag)) {
            return new ActivityToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_main_grey is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/toolbar_main_red_0".equals(tag)) {
            return new ToolbarContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_main_red is invalid. Received: " + tag);
        }
        // Index 34 is the highest in the map and matches the entry count; a mapped index with no
        // case would fall out of the switch and return null even though the layout is in the map.
        case  34: {
          if ("layout/toolbar_wearable_0".equals(tag)) {
            return new ToolbarMainBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_wearable is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts absent from layoutIdMap, since every mapped index either returns a
    // binding or throws. Returning null lets the runtime try the mappers from collectDependencies.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the map is read, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // For a mapped layout the first view must carry a tag or this throws; with a tag present, or
    // for an unmapped layout, the result is null, because no case here constructs a binding from
    // several root views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  // No tag-to-layout table and no BR in this module: 0 and null mean "not handled here".
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
