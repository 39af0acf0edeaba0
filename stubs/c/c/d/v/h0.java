/** Stand-in for file storage's task (StorageTask) on reference {@code l}; succeeds with a snapshot. */
package c.c.d.v;

import c.c.b.b.j.i0;

public abstract class h0 extends i0<h0.b_2> {
    public final i l;

    h0(i ref) {
        l = ref;
    }

    /** Stand-in for the task's snapshot: bytes sent ({@code c}) of the total ({@code this$0$.n}). */
    public static class b_2 {
        public final long c;
        public final h0 this$0;
        public final a0 this$0$;

        b_2(a0 task, long bytes) {
            c = bytes;
            this$0 = task;
            this$0$ = task;
        }

        /** The reference uploaded to. */
        public i b() {
            return this$0.l;
        }
    }
}
