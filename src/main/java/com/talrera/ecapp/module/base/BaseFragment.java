/*
 * Abstract fragment that, within onCreateView, inflates getLayoutId, copies the screen size from
 * App, binds ButterKnife fields, registers with EventBus and then calls initView and initData, in
 * that order.
 */
package com.talrera.ecapp.module.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talrera.ecapp.entity.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {

    protected int screenWidth;
    protected int screenHeight;
    protected View rootView;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), null, false);

        screenWidth = App.screenWidth;
        screenHeight = App.screenHeight;
        ButterKnife.inject(this, rootView);

        // Registration is tied to the view: it is undone in onDestroyView, so each new
        // onCreateView registers again after the previous view was destroyed.
        EventBus.getDefault().register(this);
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
    }
}
