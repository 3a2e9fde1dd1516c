/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes five clicks
 * to its methods. The constructor does all lookups and wiring at once. unbind() reverses it by
 * clearing the fields and detaching the listeners.
 */
package com.soldetia.ssf.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldetia.ssf.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

public class ProjectsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a second unbind() then finds null and throws.
   */
  private ProjectsFragment target;

  /**
   * Each of these fields keeps a view that has a click listener, so unbind() can detach it later.
   */
  private View view2131689707;

  private View view2131689708;

  private View view2131689657;

  private View view2131689658;

  private View view2131689659;

  @UiThread
  public ProjectsFragment_ViewBinding(final ProjectsFragment target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // This one view is both stored in tv_selete and given a click handler.
    view = Utils.findRequiredView(source, R.id.tv_top_right, "field 'tv_selete' and method 'showSelete'");
    target.tv_selete = Utils.castView(view, R.id.tv_top_right, "field 'tv_selete'", TextView.class);
    view2131689707 = view;
    // Repeated clicks that come in quick succession are filtered by the debouncing listener before
    // showSelete runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelete();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
    target.dl_layout = Utils.findRequiredViewAsType(source, R.id.dl_layout, "field 'dl_layout'", DrawerLayout.class);
    target.rl_right = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
    target.cb_year = Utils.findRequiredViewAsType(source, R.id.cb_year, "field 'cb_year'", RadioButton.class);
    target.cb_money = Utils.findRequiredViewAsType(source, R.id.cb_money, "field 'cb_money'", RadioButton.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_login, "method 'changeLogin'");
    view2131689708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_all, "method 'getAll'");
    view2131689657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_ding, "method 'getDing'");
    view2131689658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDing();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_huo, "method 'getHuo'");
    view2131689659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getHuo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first makes any later call fail fast instead of nulling fields
    // twice.
    ProjectsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_selete = null;
    target.listView = null;
    target.avi = null;
    target.dl_layout = null;
    target.rl_right = null;
    target.cb_year = null;
    target.cb_money = null;
    target.smartRefreshLayout = null;
    target.et_search = null;

    // Removing the listeners drops their references to the fragment.
    view2131689707.setOnClickListener(null);
    view2131689707 = null;
    view2131689708.setOnClickListener(null);
    view2131689708 = null;
    view2131689657.setOnClickListener(null);
    view2131689657 = null;
    view2131689658.setOnClickListener(null);
    view2131689658 = null;
    view2131689659.setOnClickListener(null);
    view2131689659 = null;
  }
}
