package com.ss.android.ugc.aweme.arch.widgets.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * A MutableLiveData whose observers may skip the value it holds when they start observing: with
 * notifyLatest false an observer hears only the values set after it was added.
 */
public class NextLiveData<T> extends MutableLiveData<T> {
    private final Map<Observer<? super T>, Observer<T>> skipping = new HashMap<>();
    private int version;

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer, boolean notifyLatest) {
        if (notifyLatest) {
            observe(owner, observer);
            return;
        }
        int start = version;
        Observer<T> next = value -> {
            if (version > start) {
                observer.onChanged(value);
            }
        };
        skipping.put(observer, next);
        observe(owner, next);
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<T> next = skipping.remove(observer);
        if (next == null) {
            skipping.values().remove(observer);
        }
        super.removeObserver(next != null ? next : observer);
    }
}
