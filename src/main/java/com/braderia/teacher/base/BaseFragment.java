/*
 * Base fragment that inflates getLayoutId, binds it with ButterKnife, then calls init and
 * initKotlinWidget once the view exists. EventBus registration uses the same @Subscribe check as
 * BaseActivity and spans onCreate to onDestroy, while the view binding lives only from
 * onCreateView to onDestroyView.
 */
package com.braderia.teacher.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the fragment rather than its view, so events keep arriving while the
        // view is destroyed and recreated.
        if (BaseActivity.hasSubscriber(getClass())) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view is created and bound, so init can use bound fields; initKotlinWidget
        // follows it.
        init();
        initKotlinWidget();
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    //kotlin 页面在这里用 requireView() 取控件
    protected void initKotlinWidget() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the bound view references once the view is gone; the null check and
        // reset make a repeated call harmless.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
