/*
 * Fills and later clears the four view fields of VideoChooseAct. bind looks up each view by its
 * resource id in source, casts it to the field's type and assigns it to target. unbind sets the
 * same four fields to null, so the fields are only usable between the two calls.
 */
package com.cyreto.quhuo.ui.publish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.quhuo.R;

public class VideoChooseAct$$ViewBinder<T extends VideoChooseAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder,final T target,Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // layout, rather than leaving the field null.
    view = finder.findRequiredView(source,R.id.znzToolBar,"field 'znzToolBar'");
    target.znzToolBar=finder.castView(view,R.id.znzToolBar,"field 'znzToolBar'");
    view = finder.findRequiredView(source,R.id.znzRemind,"field 'znzRemind'");
    target.znzRemind=finder.castView(view,R.id.znzRemind,"field 'znzRemind'");
    view = finder.findRequiredView(source,R.id.llNetworkStatus,"field 'llNetworkStatus'");
    target.llNetworkStatus=finder.castView(view,R.id.llNetworkStatus,"field 'llNetworkStatus'");
    view = finder.findRequiredView(source,R.id.rvVideo,"field 'rvVideo'");
    target.rvVideo=finder.castView(view,R.id.rvVideo,"field 'rvVideo'");
  }

  @Override
  public void unbind(final T target) {
    target.znzToolBar=null;
    target.znzRemind=null;
    target.llNetworkStatus=null;
    target.rvVideo=null;
  }
}
