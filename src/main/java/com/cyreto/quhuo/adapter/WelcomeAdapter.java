/*
 * Pages through a list of prebuilt views: each page adds its view to the container and returns it
 * as the page key, which isViewFromObject matches by identity, and destroyItem removes it again; a
 * null list gives zero pages.
 */
package com.cyreto.quhuo.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class WelcomeAdapter extends PagerAdapter {

	private List<View> vp_list;

	public WelcomeAdapter(List<View> vp_list) {
		this.vp_list = vp_list;
	}

	@Override
	public int getCount() {
		return vp_list != null ? vp_list.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(vp_list.get(position));
		return vp_list.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(vp_list.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
