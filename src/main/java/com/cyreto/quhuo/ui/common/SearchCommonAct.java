/*
 * Search screen with a toolbar text box over two fragments. A history fragment shows at start and
 * whenever the box becomes blank. A result fragment shows when the user submits from the keyboard.
 * Each text change is broadcast on EventBus: blank text posts REFRESH_SEARCH_HISTORY, other text
 * posts a sticky REFRESH_SEARCH with the trimmed value. Submitting stores a non-blank query in
 * DbManagerSearch, hides the keyboard and switches to results. Later submits also post a sticky
 * REFRESH_SEARCH_VALUE, which this activity's own subscriber receives to refill the box and show
 * the results.
 */
package com.cyreto.quhuo.ui.common;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.utils.FragmentUtil;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.base.BaseAppActivity;
import com.cyreto.quhuo.bean.SearchHistoryBean;
import com.cyreto.quhuo.db.DbManagerSearch;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchCommonAct extends BaseAppActivity implements TextWatcher {
    /**
     * History fragment, shown at start and whenever the search box becomes blank.
     */
    private SearchHistoryFrag fragment;
    private SearchResultListFrag fragment2;//搜索结果
    private FragmentManager fragmentManager;
    private FragmentUtil fragmentUtil;
    private SearchHistoryBean bean;
    private DbManagerSearch dbManager;

    /**
     * Last submitted query, trimmed.
     */
    private String searchContent;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{
                R.layout.common_activity_with_fragment,
                2
        };
    }

    @Override
    protected void initializeVariate() {

        setStatusBarColor(R.color.white);
        //初始化fragment
        fragment = new SearchHistoryFrag();
        fragmentUtil = new FragmentUtil();
        fragmentManager = getSupportFragmentManager();
        // Search history store; each non-blank submitted query is added to it.
        dbManager = DbManagerSearch.getInstance(activity);

    }

    @Override
    protected void initializeNavigation() {
        znzToolBar.getSerachEditText().setHint(R.string.search_hint);
    }

    @Override
    protected void initializeView() {
        // 初始化时默认显示搜索历史记录fragment
        fragmentManager.beginTransaction().add(R.id.container, fragment).commit();
        fragmentUtil.mContent = fragment;

        // The activity is its own TextWatcher; only afterTextChanged does any work.
        znzToolBar.getSerachEditText().addTextChangedListener(this);

        znzToolBar.getSerachEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        znzToolBar.getSerachEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts SEND, DONE, or an Enter key-down event; any other action id falls
                // straight through to return false.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event
                        .getAction())) {
                    // Only non-blank queries are saved. Hiding the keyboard and switching to
                    // results run for blank ones as well.
                    if (!StringUtil.isBlank(v.getText().toString().trim())) {
                        //先向数据库添加搜索记录
                        bean = new SearchHistoryBean();
                        bean.setName(v.getText().toString().trim());
                        // Each history entry is tagged with the value stored under "SearchType" in
                        // temp data.
                        bean.setType(mDataManager.readTempData("SearchType"));
                        dbManager.addSingleToDB(bean);
                    }
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                    searchContent = v.getText().toString().trim();
                    // The first submit creates the result fragment with the query as its argument.
                    // Later submits keep the existing fragment and send the query as a sticky
                    // REFRESH_SEARCH_VALUE event.
                    if (fragment2 == null) {
                        fragment2 = new SearchResultListFrag();
                        fragment2 = SearchResultListFrag.newinstance(searchContent);
                    } else {
                        SearchResultListFrag.newinstance(searchContent);
                        EventBus.getDefault().postSticky(new EventRefresh(EventTags.REFRESH_SEARCH_VALUE,searchContent));
                    }
                    fragmentUtil.switchContent(fragment2, R.id.container,
                            fragmentManager);
                }
                // Returning false reports the action as not consumed, so default handling still
                // runs after this work.
                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so onMessageEvent receives events only between
        // the two calls.
        EventManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh eventRefresh) {
        int flag = eventRefresh.getFlag();
        if (flag == EventTags.REFRESH_SEARCH_VALUE) {
            // setText fires afterTextChanged, so a non-blank value is also posted again as a
            // sticky REFRESH_SEARCH.
            znzToolBar.getSerachEditText().setText(eventRefresh.getValue());
            if (fragment2 == null) {
                fragment2 = new SearchResultListFrag();
                fragment2 = SearchResultListFrag.newinstance(eventRefresh.getValue());
            } else {
                SearchResultListFrag.newinstance(eventRefresh.getValue());
            }
            fragmentUtil.switchContent(fragment2, R.id.container,
                    fragmentManager);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, "  " is blank: the history fragment returns and is told to refresh. Other
        // text is trimmed and posted sticky, so EventBus keeps the latest query for subscribers
        // that request sticky events.
        if (StringUtil.isBlank(s.toString().trim())) {
            fragmentUtil.switchContent(fragment, R.id.container,
                    fragmentManager);
            EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_SEARCH_HISTORY));
        } else {
            //let search result update
            EventBus.getDefault().postSticky(new EventRefresh(EventTags.REFRESH_SEARCH,s.toString().trim()));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }
}
