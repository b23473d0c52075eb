/*
 * Adds to BaseFragment a protected model field whose type subclasses choose.
 */
package com.cyreto.quhuo.base;

import com.cyreto.compass.znzlibray.base.BaseFragment;
import com.cyreto.compass.znzlibray.base_znz.IModel;

public abstract class BaseAppFragment<M extends IModel> extends BaseFragment {
    protected M mModel;
}
