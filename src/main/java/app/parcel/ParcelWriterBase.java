package app.parcel;

import android.util.ArrayMap;

import java.lang.reflect.Method;

/**
 * Base of ParcelWriter: holds the method and class tables that nested writers share, and names the
 * field operations a writer provides.
 */
public abstract class ParcelWriterBase {
   public final ArrayMap<String, Method> writeMethods;
   public final ArrayMap<String, Method> readMethods;
   public final ArrayMap<String, Class> classes;

   public ParcelWriterBase(ArrayMap<String, Method> writeMethods, ArrayMap<String, Method> readMethods, ArrayMap<String, Class> classes) {
      this.writeMethods = writeMethods;
      this.readMethods = readMethods;
      this.classes = classes;
   }

   /**
    * A writer for a nested object, sharing these tables.
    */
   public abstract ParcelWriterBase createSubWriter();

   /**
    * Finishes the field being written.
    */
   public abstract void closeField();

   /**
    * Starts a new field with this key.
    */
   public abstract void writeFieldId(int key);

   /**
    * Moves the read position to the field with this key; false when it is not there.
    */
   public abstract boolean seekToField(int key);
}
