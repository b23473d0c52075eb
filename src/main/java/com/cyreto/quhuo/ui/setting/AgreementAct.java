/*
 * Screen showing the merchant certification rules: it supplies a layout and title to the base
 * activity and leaves its variable, view and server-loading hooks empty.
 */
package com.cyreto.quhuo.ui.setting;

import com.cyreto.quhuo.R;
import com.cyreto.quhuo.base.BaseAppActivity;

public class AgreementAct extends BaseAppActivity {
    @Override
    protected void initializeVariate() {

    }

    @Override
    protected int[] getLayoutResource() {
        // The layout id and the extra value 1 both go to the base class in one array.
        return new int[]{R.layout.act_auth_rule, 1};
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("商家认证规则");
    }

    @Override
    protected void initializeView() {

    }

    @Override
    protected void loadDataFromServer() {

    }
}
