/*
 * Connects each view field of GoodFrag to its view in the inflated layout, and clears those fields
 * again. bind looks up eleven views by id: eight TextViews and three RecyclerViews. unbind sets
 * the same eleven fields back to null.
 */
package com.cyreto.quhuo.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class GoodFrag$$ViewBinder<T extends GoodFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are looked up from, and finder hides which kind it is. Each
   * field goes through findRequiredView and then castView. If an id is absent or the view has the
   * wrong type, ButterKnife fails and names the field using the quoted description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_shoucan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shoucan, "field 'tv_shoucan'"), R.id.tv_shoucan, "field 'tv_shoucan'");
    target.tv_week_rank_shoucan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_week_rank_shoucan, "field 'tv_week_rank_shoucan'"), R.id.tv_week_rank_shoucan, "field 'tv_week_rank_shoucan'");
    target.tv_play = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_play, "field 'tv_play'"), R.id.tv_play, "field 'tv_play'");
    target.tv_week_rank_play = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_week_rank_play, "field 'tv_week_rank_play'"), R.id.tv_week_rank_play, "field 'tv_week_rank_play'");
    target.tv_fenxiang = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fenxiang, "field 'tv_fenxiang'"), R.id.tv_fenxiang, "field 'tv_fenxiang'");
    target.tv_week_rank_fenxiang = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_week_rank_fenxiang, "field 'tv_week_rank_fenxiang'"), R.id.tv_week_rank_fenxiang, "field 'tv_week_rank_fenxiang'");
    target.tv_chaozan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_chaozan, "field 'tv_chaozan'"), R.id.tv_chaozan, "field 'tv_chaozan'");
    target.tv_week_rank_chaozan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_week_rank_chaozan, "field 'tv_week_rank_chaozan'"), R.id.tv_week_rank_chaozan, "field 'tv_week_rank_chaozan'");
    // The three RecyclerView fields follow the same lookup and cast as the TextViews. Only the
    // cast type differs.
    target.rv_rank = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_rank, "field 'rv_rank'"), R.id.rv_rank, "field 'rv_rank'");
    target.rv_baby = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_baby, "field 'rv_baby'"), R.id.rv_baby, "field 'rv_baby'");
    target.rv_like = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_like, "field 'rv_like'"), R.id.rv_like, "field 'rv_like'");
  }

  /**
   * Nulling every bound field means GoodFrag keeps no references to views after its view hierarchy
   * is torn down. The fields must not be used between this call and the next bind.
   */
  @Override public void unbind(T target) {
    target.tv_shoucan = null;
    target.tv_week_rank_shoucan = null;
    target.tv_play = null;
    target.tv_week_rank_play = null;
    target.tv_fenxiang = null;
    target.tv_week_rank_fenxiang = null;
    target.tv_chaozan = null;
    target.tv_week_rank_chaozan = null;
    target.rv_rank = null;
    target.rv_baby = null;
    target.rv_like = null;
  }
}
