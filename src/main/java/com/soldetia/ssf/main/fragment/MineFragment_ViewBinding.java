/*
 * Connects MineFragment's annotated fields and click handlers to its inflated layout. The
 * constructor looks up each view in source, assigns the four view fields, and attaches a
 * debouncing click listener that forwards to the matching handler. The clickable views are kept in
 * fields so unbind can detach their listeners later. unbind can succeed only once: it clears the
 * target's view fields and every listener and view reference, and a second call throws
 * IllegalStateException.
 */
package com.soldetia.ssf.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldetia.ssf.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private MineFragment target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener.
   */
  private View view2131689655;

  private View view2131689652;

  private View view2131689651;

  private View view2131689650;

  private View view2131689629;

  private View view2131689630;

  private View view2131689653;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // If the view is absent or of another type, the lookup throws and names the field from this
    // description string in its message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_login = Utils.findRequiredViewAsType(source, R.id.iv_login, "field 'iv_login'", ImageView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // tv_check is both a field and a click target, so it is found once, cast for the field, and
    // given the checkVersion listener.
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tv_check' and method 'checkVersion'");
    target.tv_check = Utils.castView(view, R.id.tv_check, "field 'tv_check'", TextView.class);
    view2131689655 = view;
    // The debouncing listener ignores repeat clicks until the main thread's next pass, so a double
    // tap calls checkVersion only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkVersion();
      }
    });
    // These rows are bound only for their click handlers; no field on the fragment receives them.
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'changeHelp'");
    view2131689652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_preference, "method 'changePreference'");
    view2131689651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePreference();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_realname, "method 'changeRealname'");
    view2131689650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeRealname();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify, "method 'changeModify'");
    view2131689629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeModify();
      }
    });
    // The logout button calls clear, which also finishes the host activity.
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'clear'");
    view2131689630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pro, "method 'changePro'");
    view2131689653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePro();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally and the field nulled before any cleanup, so a second unbind
    // call throws instead of clearing again.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment's view fields are null, so handlers that touch them must not run
    // later.
    target.tv_title = null;
    target.iv_login = null;
    target.tv_version = null;
    target.tv_check = null;

    // Listeners are detached before the references are dropped, since each listener holds the
    // fragment and would otherwise stay attached to the view.
    view2131689655.setOnClickListener(null);
    view2131689655 = null;
    view2131689652.setOnClickListener(null);
    view2131689652 = null;
    view2131689651.setOnClickListener(null);
    view2131689651 = null;
    view2131689650.setOnClickListener(null);
    view2131689650 = null;
    view2131689629.setOnClickListener(null);
    view2131689629 = null;
    view2131689630.setOnClickListener(null);
    view2131689630 = null;
    view2131689653.setOnClickListener(null);
    view2131689653 = null;
  }
}
