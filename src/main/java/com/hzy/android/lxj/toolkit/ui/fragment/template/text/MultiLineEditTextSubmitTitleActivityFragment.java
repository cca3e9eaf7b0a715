/*
 * Multi-line variant: it swaps the layout for fragment_multi_text and keeps the parent's
 * validation, keyboard done submission and title confirm.
 */
package com.hzy.android.lxj.toolkit.ui.fragment.template.text;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.response.ResponseBean;

public abstract class MultiLineEditTextSubmitTitleActivityFragment<RESPONSE extends ResponseBean> extends EditTextSubmitTitleActivityFragment<RESPONSE> {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_multi_text;
    }
}
