/** Stand-in for Play services' object wrapper interface (IObjectWrapper); a_3 (its Stub) wraps a binder. */
package c.c.b.b.e;

import android.os.IBinder;

public interface a_2 {
    /** Holds a binder as an a_2. */
    class a_3 implements a_2 {
        public final IBinder binder;

        private a_3(IBinder binder) {
            this.binder = binder;
        }

        /** Null for a null binder, else the binder as an a_2. */
        public static a_2 A0(IBinder binder) {
            return binder == null ? null : new a_3(binder);
        }
    }
}
