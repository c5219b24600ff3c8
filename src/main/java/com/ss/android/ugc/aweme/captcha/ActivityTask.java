package com.ss.android.ugc.aweme.captcha;

import android.app.Activity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Work that needs an activity of type T (the type argument its subclass gives), run on the one the
 * app shows when it is such.
 */
public abstract class ActivityTask<T extends Activity> {
    public abstract void run(T activity);

    /** Runs on activity when it is a T that is not finishing; false (nothing run) otherwise. */
    @SuppressWarnings("unchecked")
    public boolean runOn(Activity activity) {
        Type superclass = getClass().getGenericSuperclass();
        Type type = superclass instanceof ParameterizedType ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Activity.class;
        if (!(type instanceof Class) || !((Class<?>) type).isInstance(activity) || activity.isFinishing()) {
            return false;
        }
        run((T) activity);
        return true;
    }
}
