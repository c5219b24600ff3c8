// Stand-in for the maker's Flutter container SDK (vessel), which no registry serves. Task ids.
package com.bytedance.flutter.vessel.utils;

import java.util.concurrent.atomic.AtomicLong;

public final class IdGen {
    private static final IdGen INSTANCE = new IdGen();
    private final AtomicLong next = new AtomicLong(1);

    private IdGen() {
    }

    public static IdGen get() {
        return INSTANCE;
    }

    public long nextId() {
        return next.getAndIncrement();
    }
}
