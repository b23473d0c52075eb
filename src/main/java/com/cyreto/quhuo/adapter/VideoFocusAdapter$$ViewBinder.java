/*
 * Connects the thirteen views of a VideoFocusAdapter row to the adapter's fields and clears them
 * again in unbind. The views include a HttpImageView, a MaqreeTextView, a StandardGSYVideoPlayer
 * and a CurveAnimator alongside plain text, image and layout views. The adapter's convert works on
 * these fields directly, so bind must come first.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.libvideo.videoplayer.video.StandardGSYVideoPlayer;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.view.MaqreeTextView;
import com.cyreto.quhuo.view.yinfu.CurveAnimator;

public class VideoFocusAdapter$$ViewBinder<T extends com.cyreto.quhuo.adapter.VideoFocusAdapter> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
// findRequiredView fails with the quoted field name when the ID is absent from source, and
// castView checks the view against the field type. A layout that lacks any of these IDs, or uses
// another widget class for one, stops binding at that line.
target.tvComment = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvComment, "field 'tvComment'"), R.id.tvComment, "field 'tvComment'"));
target.tvShare = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvShare, "field 'tvShare'"), R.id.tvShare, "field 'tvShare'"));
target.ivUserHeader = ((HttpImageView)finder.castView((View)finder.findRequiredView(source, R.id.ivUserHeader, "field 'ivUserHeader'"), R.id.ivUserHeader, "field 'ivUserHeader'"));
target.tvNickName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'"), R.id.tvNickName, "field 'tvNickName'"));
target.tvName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'"));
target.tvMusic = ((MaqreeTextView)finder.castView((View)finder.findRequiredView(source, R.id.tvMusic, "field 'tvMusic'"), R.id.tvMusic, "field 'tvMusic'"));
target.tvFavCount = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvFavCount, "field 'tvFavCount'"), R.id.tvFavCount, "field 'tvFavCount'"));
target.ivMusic = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.ivMusic, "field 'ivMusic'"), R.id.ivMusic, "field 'ivMusic'"));
target.ivMusicIcon = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.ivMusicIcon, "field 'ivMusicIcon'"), R.id.ivMusicIcon, "field 'ivMusicIcon'"));
target.ivFocus = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.ivFocus, "field 'ivFocus'"), R.id.ivFocus, "field 'ivFocus'"));
target.llBaby = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.llBaby, "field 'llBaby'"), R.id.llBaby, "field 'llBaby'"));
// The player is bound like any other view. convert later builds its options onto this instance and
// hides its title, back and fullscreen buttons.
target.videoView = ((StandardGSYVideoPlayer)finder.castView((View)finder.findRequiredView(source, R.id.videoView, "field 'videoView'"), R.id.videoView, "field 'videoView'"));
target.curMusic = ((CurveAnimator)finder.castView((View)finder.findRequiredView(source, R.id.curMusic, "field 'curMusic'"), R.id.curMusic, "field 'curMusic'"));
    }

    @Override
    public void unbind(T target)
    {
// Clears the same thirteen fields that bind assigned, leaving the adapter with no references to
// the row's views.
target.tvComment = null;
target.tvShare = null;
target.ivUserHeader = null;
target.tvNickName = null;
target.tvName = null;
target.tvMusic = null;
target.tvFavCount = null;
target.ivMusic = null;
target.ivMusicIcon = null;
target.ivFocus = null;
target.llBaby = null;
target.videoView = null;
target.curMusic = null;
    }
}
