package com.ss.android.ugc.effectmanager.effect.d.b.a;

/** The flags of a category fetch. */
public final class a_2 {
    private a_2() {
    }

    public static final class a_3 {
        private a_3() {
        }

        /** Ask for the panel's primary (default) category. */
        public static int a() {
            return 1;
        }

        /** Ask for the panel's secondary categories. */
        public static int b() {
            return 2;
        }
    }
}
