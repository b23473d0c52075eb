/*
 * Assigns seven views of the rank row to VideoAibanRankAdapter's fields by id: avatar, name, the
 * two location texts, weekly rank, the rank_layout container and the more text. Each view is
 * required and cast to its field's type; unbind clears all seven.
 */
package com.cyreto.quhuo.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.quhuo.R;

public class VideoAibanRankAdapter$$ViewBinder<T extends VideoAibanRankAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.iv_touxiang = finder.castView((View) finder.findRequiredView(source, R.id.iv_touxiang, "field 'iv_touxiang'"), R.id.iv_touxiang, "field 'iv_touxiang'");
    target.tv_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
    target.tv_weizhi = finder.castView((View) finder.findRequiredView(source, R.id.tv_weizhi, "field 'tv_weizhi'"), R.id.tv_weizhi, "field 'tv_weizhi'");
    target.tv_location = finder.castView((View) finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'"), R.id.tv_location, "field 'tv_location'");
    target.tv_rank = finder.castView((View) finder.findRequiredView(source, R.id.tv_rank, "field 'tv_rank'"), R.id.tv_rank, "field 'tv_rank'");
    // The field name rankLayout differs from its id rank_layout, and the quoted description uses
    // the field name so that a failed lookup names the field.
    target.rankLayout = finder.castView((View) finder.findRequiredView(source, R.id.rank_layout, "field 'rankLayout'"), R.id.rank_layout, "field 'rankLayout'");
    // more must be present in every row, because convert switches each row between it and
    // rankLayout.
    target.more = finder.castView((View) finder.findRequiredView(source, R.id.more, "field 'more'"), R.id.more, "field 'more'");
  }

  @Override
  public void unbind(T target) {
    target.iv_touxiang = null;
    target.tv_name = null;
    target.tv_weizhi = null;
    target.tv_location = null;
    target.tv_rank = null;
    target.rankLayout = null;
    target.more = null;
  }
}
