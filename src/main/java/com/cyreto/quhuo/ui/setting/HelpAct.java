/*
 * Help screen that gives the base activity a fixed layout and title, then binds ButterKnife in
 * onCreate after the base class's onCreate has run. Its variable, view and server-loading hooks
 * are all empty.
 */
package com.cyreto.quhuo.ui.setting;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;
import com.cyreto.quhuo.base.BaseAppActivity;

public class HelpAct extends BaseAppActivity {
    @Override
    protected void initializeVariate() {

    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_use_help,1};
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("使用帮助");
    }

    @Override
    protected void initializeView() {

    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
