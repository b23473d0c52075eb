/*
 * Binds five views of StoryActivity's layout to its fields by resource id. findRequiredView fails
 * when an id isn't found, and castView fails when the view isn't of the field's type. The field
 * name passed to each call goes into that error message. unbind sets the same five fields back to
 * null.
 */
package com.cyreto.quhuo.ui.story;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class StoryActivity$$ViewBinder<T extends StoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup before it is cast into its field.
    View view;
    view = finder.findRequiredView(source, R.id.storyTagRV, "field 'storyTagRV'");
    target.storyTagRV = (RecyclerView) finder.castView(view, R.id.storyTagRV, "field 'storyTagRV'");
    view = finder.findRequiredView(source, R.id.edSearch, "field 'edSearch'");
    target.edSearch = (EditText) finder.castView(view, R.id.edSearch, "field 'edSearch'");
    view = finder.findRequiredView(source, R.id.storyRv, "field 'storyRv'");
    target.storyRv = (RecyclerView) finder.castView(view, R.id.storyRv, "field 'storyRv'");
    view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.llNoData, "field 'llNoData'");
    target.llNoData = (LinearLayout) finder.castView(view, R.id.llNoData, "field 'llNoData'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views.
    target.storyTagRV = null;
    target.edSearch = null;
    target.storyRv = null;
    target.mSwipeRefreshLayout = null;
    target.llNoData = null;
  }
}
