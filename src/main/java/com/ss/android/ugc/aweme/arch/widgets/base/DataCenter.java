package com.ss.android.ugc.aweme.arch.widgets.base;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * A page's key-value bus: parts of the page put values under keys and others observe the keys.
 * Observers follow the owner's lifecycle (or stay until removed when there is no owner).
 */
public class DataCenter extends ViewModel {
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, MutableLiveData<DataEvent>> liveData = new HashMap<>();
    private LifecycleOwner owner;

    public DataCenter() {
    }

    public DataCenter(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        this.owner = owner;
    }

    private synchronized MutableLiveData<DataEvent> liveData(String key) {
        MutableLiveData<DataEvent> data = liveData.get(key);
        if (data == null) {
            data = new MutableLiveData<>();
            liveData.put(key, data);
        }
        return data;
    }

    /** Calls observer with each value later put under key. */
    public DataCenter observe(String key, Observer<DataEvent> observer) {
        if (key == null || observer == null) {
            return this;
        }
        if (owner != null) {
            liveData(key).observe(owner, observer);
        } else {
            liveData(key).observeForever(observer);
        }
        return this;
    }

    public DataCenter removeObserver(String key, Observer<DataEvent> observer) {
        liveData(key).removeObserver(observer);
        return this;
    }

    /** Stops telling observer of every key it observes. */
    public synchronized DataCenter removeObserver(Observer<DataEvent> observer) {
        for (MutableLiveData<DataEvent> data : liveData.values()) {
            data.removeObserver(observer);
        }
        return this;
    }

    /** Stores value under key and tells the key's observers (on the main thread). */
    public DataCenter put(String key, Object value) {
        synchronized (this) {
            values.put(key, value);
        }
        DataEvent event = new DataEvent(key, value);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData(key).setValue(event);
        } else {
            liveData(key).postValue(event);
        }
        return this;
    }

    /** Tells the key's observers of value, as put does. */
    public DataCenter publish(String key, Object value) {
        return put(key, value);
    }

    /** The value last put under key, or null. */
    public synchronized Object get(String key) {
        return values.get(key);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(String key, T defaultValue) {
        return values.containsKey(key) ? (T) values.get(key) : defaultValue;
    }

    public synchronized boolean has(String key) {
        return values.containsKey(key);
    }
}
