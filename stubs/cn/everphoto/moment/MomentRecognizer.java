// Stand-in for the photo-recognition SDK (everphoto, cn.everphoto.moment), which no registry serves.
// There is no recognition engine here: a run over the device's photos finds no moments and ends at once.
package cn.everphoto.moment;

import java.util.Collections;
import java.util.List;

import cn.everphoto.moment.model.Moment;
import io.reactivex.Observable;

public final class MomentRecognizer {
    private boolean enabled;
    private int runs;

    /** Runs recognition with the threads and score threshold given; emits (done, moments found). */
    public Observable<kotlin.Pair<Boolean, List<Moment>>> recognize(int threadCount, float threshold) {
        if (threadCount < 1 || threshold < 0f || threshold > 1f) {
            return Observable.error(new IllegalArgumentException("threads " + threadCount + ", threshold " + threshold));
        }
        runs++;
        return Observable.just(new kotlin.Pair<>(true, Collections.<Moment>emptyList()));
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getRuns() {
        return runs;
    }
}
