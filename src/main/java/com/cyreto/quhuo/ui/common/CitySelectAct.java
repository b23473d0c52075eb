/*
 * Activity for choosing a city. It starts with a city list fragment in the container and swaps in
 * a search fragment while the search box holds non-blank text, posting that text over EventBus as
 * REFRESH_CITY_SEARCH. Both fragments are built once from the optional "type" intent extra.
 * FragmentUtil switches between them. The activity subscribes to EventBus from onCreate to
 * onDestroy and closes itself when a REFRESH_CITY event arrives.
 */
package com.cyreto.quhuo.ui.common;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.utils.FragmentUtil;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.EditTextWithDel;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.base.BaseAppActivity;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.utils.city.city.CityListFrag;
import com.cyreto.quhuo.utils.city.result.CitySearchFrag;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CitySelectAct extends BaseAppActivity {
    @Bind(R.id.et_search)
    EditTextWithDel etSearch;

    /**
     * Value of the "type" intent extra, or null when the extra is absent. It is passed to both
     * fragment factories in initializeVariate.
     */
    private String type;

    private FragmentManager fragmentManager;
    private FragmentUtil fragmentUtil;
    private CityListFrag cityFrag;
    private CitySearchFrag srearchFrag;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_city,1};
    }

    @Override
    protected void initializeVariate() {
        if (getIntent().hasExtra("type")){
            type  = getIntent().getStringExtra("type");
        }
        cityFrag = CityListFrag.newInstance(type);
        srearchFrag = CitySearchFrag.newInstance(type);
        fragmentUtil = new FragmentUtil();
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("选择城市");
        setTitleBg(R.color.white);
        setStatusBarColor(R.color.white);
    }

    @Override
    protected void initializeView() {
        // The first fragment is added with a plain transaction rather than switchContent, so
        // mContent is set by hand to record it as the current content.
        fragmentManager.beginTransaction().add(R.id.container, cityFrag).commit();
        fragmentUtil.mContent = cityFrag;

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed text decides which fragment shows. For example, "  " counts as blank and
                // brings back the list. Any other text shows the search fragment and posts
                // s.toString() untrimmed, so " ab " is sent with its spaces.
                if (StringUtil.isBlank(s.toString().trim())){
                    if (cityFrag == null) {
                        cityFrag = new CityListFrag();
                    }
                    fragmentUtil.switchContent(cityFrag, R.id.container, fragmentManager);
                } else{
                    if (srearchFrag == null) {
                        srearchFrag = new CitySearchFrag();
                    }
                    fragmentUtil.switchContent(srearchFrag, R.id.container, fragmentManager);
                    EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_CITY_SEARCH,s.toString()));
                }
            }
        });
    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy, so onMessageEvent receives events only between
        // these two calls.
        EventManager.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh eventRefresh){
        // Only a REFRESH_CITY flag closes the activity; events with any other flag are ignored.
        if(eventRefresh.getFlag() == EventTags.REFRESH_CITY){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }
}
