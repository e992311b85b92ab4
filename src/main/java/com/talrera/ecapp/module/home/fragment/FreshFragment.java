/*
 * A fragment bound to the fresh layout; its view setup, data loading and click handling are all
 * empty.
 */
package com.talrera.ecapp.module.home.fragment;

import android.view.View;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.BaseFragment;

public class FreshFragment extends BaseFragment
        implements View.OnClickListener
{


    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_fresh;
    }

    @Override
    protected void initView()
    {
    }

    @Override
    protected void initData()
    {
    }

    @Override
    public void onClick(View v)
    {
    }
}
