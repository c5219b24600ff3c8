package com.ss.android.ugc.aweme.evencenter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

/** A page's events by name: what is posted under a name reaches those who observe that name on the same page. */
public class EventCenter extends ViewModel {
    private final Map<String, MutableLiveData<Object>> events = new HashMap<>();

    private synchronized MutableLiveData<Object> event(String name) {
        MutableLiveData<Object> event = events.get(name);
        if (event == null) {
            event = new MutableLiveData<>();
            events.put(name, event);
        }
        return event;
    }

    /** Posts value under name (from any thread; observers hear it on the main thread). */
    public void post(String name, Object value) {
        event(name).postValue(value);
    }

    /** The last value posted under name, observable. */
    public LiveData<Object> get(String name) {
        return event(name);
    }
}
