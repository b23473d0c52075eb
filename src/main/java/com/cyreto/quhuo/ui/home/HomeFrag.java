/*
 * Hosts the home screen: a child container that starts with FoundFrag, and three header tabs. The
 * first tab opens StoryActivity. The second and third swap FoundFrag or MessageFrag into
 * main_container through FragmentUtil and the child fragment manager. Every tab tap posts an
 * EventRefresh carrying a focus-visibility flag on the default EventBus. Hiding or showing this
 * fragment posts a home-visibility EventRefresh. Views are bound in onCreateView and unbound in
 * onDestroyView.
 */
package com.cyreto.quhuo.ui.home;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyreto.compass.znzlibray.utils.FragmentUtil;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.base.BaseAppFragment;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.ui.home.message.MessageFrag;
import com.cyreto.quhuo.ui.story.StoryActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class HomeFrag extends BaseAppFragment {
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.radioButton1)
    TextView radioButton1;
    @Bind(R.id.radioButton2)
    TextView radioButton2;
    @Bind(R.id.radioButton3)
    TextView radioButton3;
    @Bind(R.id.radioGroup)
    LinearLayout radioGroup;

    /**
     * Child fragments are created on first use and kept, so switching back reuses the same
     * instance.
     */
    private FoundFrag foundFrag;
    private MessageFrag messageFrag;

    private FragmentUtil fragmentUtil;
    private FragmentManager fragmentManager;
    /**
     * Record which of the second and third tabs was chosen last. The two are set as opposites.
     */
    private boolean discover = false;
    private boolean message = false;

    @Override
    protected void initializeNavigation() {

    }

    /**
     * Android re-creates fragments through a public no-argument constructor, so one must exist.
     */
    public HomeFrag() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_home};
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeView() {
        fragmentUtil = new FragmentUtil();
        // The child fragment manager is used so that the tab fragments live inside this fragment's
        // main_container.
        fragmentManager = getChildFragmentManager();
        if (foundFrag == null) {
            foundFrag = new FoundFrag();
        }
        // foundFrag is added as the first visible content each time the view is initialized.
        fragmentManager.beginTransaction().
                add(R.id.main_container, foundFrag).commit();
        // Marking foundFrag as the current content lets the first switchContent call start from
        // it.
        fragmentUtil.mContent = foundFrag;
    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super.onCreateView has produced the view hierarchy that
        // ButterKnife searches.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed drops the references to the old views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Posted on every visibility change, carrying hidden itself: true when this fragment
        // becomes hidden.
        EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_HOME_VISIABLE, hidden));
    }

    @OnClick({R.id.radioButton1, R.id.radioButton2, R.id.radioButton3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.radioButton1:
                gotoActivity(StoryActivity.class);
                // The first tab posts true and leaves the child container unchanged. The other two
                // tabs post false.
                EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_HOME_FOCUS_VISIABLE, true));
                break;
            case R.id.radioButton2:
                if (foundFrag == null) {
                    foundFrag = new FoundFrag();
                }
                // switchContent shows foundFrag in main_container using the same fragment manager
                // that added it.
                fragmentUtil.switchContent(foundFrag, R.id.main_container, fragmentManager);
                EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_HOME_FOCUS_VISIABLE, false));
                discover = true;
                message = false;
                break;
            case R.id.radioButton3:
                if (messageFrag == null) {
                    messageFrag = new MessageFrag();
                }
                // Same path as the second tab, but with MessageFrag, which is created on the first
                // tap.
                fragmentUtil.switchContent(messageFrag, R.id.main_container, fragmentManager);
                EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_HOME_FOCUS_VISIABLE, false));
                discover = false;
                message = true;
                break;
        }

    }
}
