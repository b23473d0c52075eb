/*
 * Serves a fixed list of fragments as pager pages and builds each tab title as an icon followed by
 * the tab name. The page count comes from fragments alone, so tabNames needs an entry at every
 * index that getPageTitle is asked for.
 */
package com.cyreto.quhuo.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.cyreto.compass.znzlibray.ZnzApplication;
import com.cyreto.compass.znzlibray.utils.DipUtil;
import com.cyreto.quhuo.R;

import java.util.List;

public class ViewPageCustomAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> tabNames;

    public ViewPageCustomAdapter(FragmentManager fm, List<String> tabNames, List<Fragment> fragments) {
        super(fm);
        this.tabNames = tabNames;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Page 0 gets ic_gequ and every other page gets ic_gequshoucang, drawn 32 dp square. The name
     * is prefixed with three spaces and the span covers only the first, so "Songs" shows as the
     * icon, two spaces, then Songs.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        Drawable d = null;
        if (position==0) {
            d = ZnzApplication.getContext().getResources().getDrawable(R.mipmap.ic_gequ);
        } else {
            d = ZnzApplication.getContext().getResources().getDrawable(R.mipmap.ic_gequshoucang);
        }
        d.setBounds(0, 0, DipUtil.convertDip2Px(ZnzApplication.getContext(), 32),
                DipUtil.convertDip2Px(ZnzApplication.getContext(), 32));
        SpannableString sp = new SpannableString("   " + tabNames.get(position));
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
        sp.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }
}
