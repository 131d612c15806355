package com.gardelia.to.smart.tv.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Process lifecycle observer that BaseActivity adds: each time the app comes to the foreground it
 * runs the given action (BaseActivity.showAdOnForeground).
 */
public class MyActivityObserver implements DefaultLifecycleObserver {
    public final Function0<Unit> onForeground;

    public MyActivityObserver(Function0<Unit> onForeground) {
        this.onForeground = onForeground;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        onForeground.invoke();
    }
}
