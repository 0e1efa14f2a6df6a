/*
 * Binds MainActivity's view fields to views looked up by id, and later clears them. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * takes any root view, looks up each id, casts where a class is given, and writes each result
 * straight into the activity's fields. unbind nulls those same fields and drops the activity
 * reference, so each binding can be unbound only once.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.jiasu.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null afterwards marks the binding as already cleared.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the window's root, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is missing under source, and the quoted
    // field name identifies it in the error. The AsType variants also cast the view to the given
    // class.
    target.layoutFragment = Utils.findRequiredViewAsType(source, R.id.layout_fragment, "field 'layoutFragment'", FrameLayout.class);
    // lineTab is typed only as View, so no cast is checked here.
    target.lineTab = Utils.findRequiredView(source, R.id.line_tab, "field 'lineTab'");
    target.tabRadioA = Utils.findRequiredViewAsType(source, R.id.tab_radio_a, "field 'tabRadioA'", RadioButton.class);
    target.tabRadioB = Utils.findRequiredViewAsType(source, R.id.tab_radio_b, "field 'tabRadioB'", RadioButton.class);
    target.llZhuanqian = Utils.findRequiredViewAsType(source, R.id.ll_zhuanqian, "field 'llZhuanqian'", LinearLayout.class);
    target.tabRadioC = Utils.findRequiredViewAsType(source, R.id.tab_radio_c, "field 'tabRadioC'", RadioButton.class);
    target.tabRadioD = Utils.findRequiredViewAsType(source, R.id.tab_radio_d, "field 'tabRadioD'", RadioButton.class);
    target.tabGroup = Utils.findRequiredViewAsType(source, R.id.tab_group, "field 'tabGroup'", RadioGroup.class);
    target.redPointA = Utils.findRequiredViewAsType(source, R.id.red_point_a, "field 'redPointA'", TextView.class);
    target.redPointB = Utils.findRequiredViewAsType(source, R.id.red_point_b, "field 'redPointB'", TextView.class);
    target.redPointC = Utils.findRequiredViewAsType(source, R.id.red_point_c, "field 'redPointC'", TextView.class);
    target.redPointD = Utils.findRequiredViewAsType(source, R.id.red_point_d, "field 'redPointD'", TextView.class);
    target.rlBottomview = Utils.findRequiredViewAsType(source, R.id.rl_bottomview, "field 'rlBottomview'", RelativeLayout.class);
    target.imgBottom = Utils.findRequiredViewAsType(source, R.id.img_bottom, "field 'imgBottom'", ImageView.class);
    target.tvNewPerson = Utils.findRequiredViewAsType(source, R.id.tv_new_person, "field 'tvNewPerson'", TextView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second call reaches the
    // check and throws instead of touching the activity again.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields set in the constructor. Any field added there must also be nulled
    // here.
    target.layoutFragment = null;
    target.lineTab = null;
    target.tabRadioA = null;
    target.tabRadioB = null;
    target.llZhuanqian = null;
    target.tabRadioC = null;
    target.tabRadioD = null;
    target.tabGroup = null;
    target.redPointA = null;
    target.redPointB = null;
    target.redPointC = null;
    target.redPointD = null;
    target.rlBottomview = null;
    target.imgBottom = null;
    target.tvNewPerson = null;
    target.imgTop = null;
  }
}
