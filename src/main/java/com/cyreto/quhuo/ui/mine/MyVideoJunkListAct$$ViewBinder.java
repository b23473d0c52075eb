/*
 * Binds the grid, back icon and count label of MyVideoJunkListAct to its fields by id, and fails
 * if any of them is missing. unbind nulls those three fields again. No click handlers are attached
 * here, because the activity sets its own listeners in initializeView.
 */
package com.cyreto.quhuo.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class MyVideoJunkListAct$$ViewBinder<T extends MyVideoJunkListAct> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {

    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rvVideo'");
    target.rvVideo = finder.castView(view, R.id.rv, "field 'rvVideo'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
  }

  @Override
  public void unbind(T target)
  {
    target.rvVideo = null;
    target.iv_back = null;
    target.tv_type = null;
  }
}
