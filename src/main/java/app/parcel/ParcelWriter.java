/*
 * Writes and reads keyed fields in an Android Parcel, storing each field as a size int, then a key
 * int, then the field's data. writeFieldId closes the previous field and writes a zero size
 * placeholder, which closeField later patches, so callers must call closeField after the last
 * field. seekToField scans forward through these headers starting from readPosition.
 * createSubWriter shares the parcel and the method and class maps for nested data, adding two
 * spaces of indent.
 */
package app.parcel;

import android.os.Parcel;
import android.util.ArrayMap;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public class ParcelWriter extends ParcelWriterBase {
   public final Parcel parcel;
   public final int startPosition;
   public final int dataSize;
   public final String indent;
   public final SparseIntArray positions = new SparseIntArray();
   public int currentKey = -1;
   public int readPosition = 0;
   public int lastReadKey = -1;

   public ParcelWriter(Parcel parcel) {
      this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<>(), new ArrayMap<>(), new ArrayMap<>());
   }

   public ParcelWriter(Parcel parcel, int startPosition, int dataSize, String indent, ArrayMap<String, Method> writeMethods, ArrayMap<String, Method> readMethods, ArrayMap<String, Class> classes) {
      super(writeMethods, readMethods, classes);
      this.parcel = parcel;
      this.startPosition = startPosition;
      this.dataSize = dataSize;
      this.readPosition = startPosition;
      this.indent = indent;
   }

   @Override
   public ParcelWriterBase createSubWriter() {
      // A nested writer's read limit is the parent's dataSize if the parent has read nothing yet,
      // otherwise the parent's current readPosition.
      return new ParcelWriter(this.parcel, this.parcel.dataPosition(), this.readPosition == this.startPosition ? this.dataSize : this.readPosition, this.indent + "  ", this.writeMethods, this.readMethods, this.classes);
   }

   @Override
   public void closeField() {
      if (this.currentKey >= 0) {
         // Go back and write the size of the field that was just finished
         int pos = this.positions.get(this.currentKey);
         int finalPos = this.parcel.dataPosition();
         this.parcel.setDataPosition(pos);
         // The size is counted from the size int itself. A field starting at 100, with its two
         // header ints and 4 data bytes, ends at 112, so 12 is stored, which is exactly the step
         // seekToField adds.
         this.parcel.writeInt(finalPos - pos);
         this.parcel.setDataPosition(finalPos);
      }

   }

   @Override
   public void writeFieldId(int key) {
      this.closeField();
      this.currentKey = key;
      this.positions.put(key, this.parcel.dataPosition());
      // Placeholder for the field size, filled in by closeField()
      this.parcel.writeInt(0);
      this.parcel.writeInt(key);
   }

   @Override
   public boolean seekToField(int key) {
      while(this.readPosition < this.dataSize) {
         // lastReadKey starts at -1, so the first call reads a header unless the key sought is -1
         // itself.
         if (this.lastReadKey == key) {
            return true;
         }

         // Fields are stored in ascending order of the key's string form
         if (String.valueOf(this.lastReadKey).compareTo(String.valueOf(key)) > 0) {
            return false;
         }

         this.parcel.setDataPosition(this.readPosition);
         int size = this.parcel.readInt();
         this.lastReadKey = this.parcel.readInt();
         this.readPosition += size;
      }

      // At the end of the data, the field counts as found only if the last header read carried
      // this key.
      return this.lastReadKey == key;
   }
}
