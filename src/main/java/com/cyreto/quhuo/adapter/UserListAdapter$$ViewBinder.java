/*
 * Binds the six user-row views of UserListAdapter (header image, nickname, video count, fan count
 * and the two relationship labels) by looking each id up in the source and casting it to the
 * field's type. unbind nulls all six so the adapter no longer references them.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.quhuo.R;

public class UserListAdapter$$ViewBinder<T extends UserListAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.ivHeader = finder.castView((View) finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'"), R.id.ivHeader, "field 'ivHeader'");
    target.tvNickName = finder.castView((View) finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'"), R.id.tvNickName, "field 'tvNickName'");
    target.tvVideoCount = finder.castView((View) finder.findRequiredView(source, R.id.tvVideoCount, "field 'tvVideoCount'"), R.id.tvVideoCount, "field 'tvVideoCount'");
    target.tvFavCount = finder.castView((View) finder.findRequiredView(source, R.id.tvFavCount, "field 'tvFavCount'"), R.id.tvFavCount, "field 'tvFavCount'");
    // Both relationship labels are required, because UserListAdapter.convert sets their visibility
    // on every row.
    target.tvIsFan = finder.castView((View) finder.findRequiredView(source, R.id.tvIsFan, "field 'tvIsFan'"), R.id.tvIsFan, "field 'tvIsFan'");
    target.tvIsFaned = finder.castView((View) finder.findRequiredView(source, R.id.tvIsFaned, "field 'tvIsFaned'"), R.id.tvIsFaned, "field 'tvIsFaned'");
  }

  @Override
  public void unbind(T target) {
    target.ivHeader = null;
    target.tvNickName = null;
    target.tvVideoCount = null;
    target.tvFavCount = null;
    target.tvIsFan = null;
    target.tvIsFaned = null;
  }
}
