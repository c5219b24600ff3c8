package com.ss.android.ugc.aweme.main.page;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/** The video an Activity is showing now; the feed pages tell it each time the video changes. */
public class AwemeChangeCallBack extends ViewModel {
    private final MutableLiveData<Aweme> currentAweme = new MutableLiveData<>();

    /** The activity's one instance. */
    public static AwemeChangeCallBack fromActivity(FragmentActivity activity) {
        return new ViewModelProvider(activity).get(AwemeChangeCallBack.class);
    }

    /** The video the activity shows now, or null. */
    public static Aweme getCurrentAweme(FragmentActivity activity) {
        return activity != null ? fromActivity(activity).getCurrentAweme() : null;
    }

    public Aweme getCurrentAweme() {
        return currentAweme.getValue();
    }

    public void onAwemeChange(Aweme aweme) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            currentAweme.setValue(aweme);
        } else {
            currentAweme.postValue(aweme);
        }
    }

    public void observe(LifecycleOwner owner, Observer<Aweme> observer) {
        currentAweme.observe(owner, observer);
    }
}
