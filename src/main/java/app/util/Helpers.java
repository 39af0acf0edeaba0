/*
 * Small static helpers for arithmetic scaling, string concatenation and StringBuilder assembly,
 * plus a few that run checks before storing into a map. None of them keeps state; each returns its
 * result or writes it into the object passed in.
 */
package app.util;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import b.w.u;

import c.c.b.b.g.a.gb1;
import c.c.b.b.g.a.j42;
import c.c.b.b.g.a.tj1;
import c.c.d.m.e.b_2;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class Helpers {
   /**
    * Maps a value from a range that starts at origin: value 5, origin 2, scale 3 and offset 1 give
    * (5 - 2) * 3 + 1 = 10.
    */
   public static float scaleValue(float value, float origin, float scale, float offset) {
      return (value - origin) * scale + offset;
   }

   /**
    * Multiplies before dividing, with integer truncation: 7, 3, 2, 1 gives 21 / 2 + 1 = 11; if
    * value * multiplier is too large it overflows int before the division.
    */
   public static int scaleInt(int value, int multiplier, int divisor, int offset) {
      return value * multiplier / divisor + offset;
   }

   public static String concatInt(String s, int i) {
      return s + i;
   }

   public static String concatLong(String s, long l) {
      return s + l;
   }

   public static String concatFragment(String prefix, Fragment frag, String middle) {
      return prefix + frag + middle;
   }

   public static String concatStrings(String a, String b) {
      return a + b;
   }

   public static String concatThree(String a, String b, String c) {
      return a + b + c;
   }

   /**
    * Appends to the builder passed in and returns all of its text, including anything it already
    * held.
    */
   public static String appendTwo(StringBuilder sb, String a, String b) {
      sb.append(a);
      sb.append(b);
      return sb.toString();
   }

   public static String appendPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
      sb.append(parser.getPositionDescription());
      sb.append(suffix);
      return sb.toString();
   }

   /**
    * cap only sizes the builder and does not change the output; a negative cap throws
    * NegativeArraySizeException.
    */
   public static StringBuilder buildStringBuilder(int cap, String a, String b, String c, String d) {
      return new StringBuilder(cap).append(a).append(b).append(c).append(d);
   }

   public static StringBuilder newBuilder(String initial) {
      return new StringBuilder().append(initial);
   }

   public static StringBuilder newBuilderPair(String a, String b) {
      return new StringBuilder().append(a).append(b);
   }

   /**
    * String.valueOf turns a null s into the text "null", so a null s gives 4 + n.
    */
   public static int lengthPlus(String s, int n) {
      return String.valueOf(s).length() + n;
   }

   /**
    * truthy is used only as the builder's initial capacity; the message passed to u.l with
    * condition is msg followed by extra.
    */
   public static void checkArgument(int truthy, String msg, int extra, boolean condition) {
      u.l(condition, new StringBuilder(truthy).append(msg).append(extra).toString());
   }

   /**
    * Only obj1 and obj2 are passed to gb1.k1; the entry stored in the map is val1 mapped to val2.
    */
   public static void putNonNullPair(tj1 obj1, String name1, j42 obj2, String name2, LinkedHashMap map, tj1 val1, j42 val2) {
      gb1.k1(obj1, name1);
      gb1.k1(obj2, name2);
      map.put(val1, val2);
   }

   /**
    * Any pair already stored at idx is replaced.
    */
   public static void putPairAt(String a, String b, SparseArray arr, int idx) {
      arr.put(idx, new Pair<>(a, b));
   }

   public static void putNonNullEntry(String s1, String name1, j42 s2, String name2, LinkedHashMap map, String key, j42 val) {
      gb1.k1(s1, name1);
      gb1.k1(s2, name2);
      map.put(key, val);
   }

   public static void sendConcat(String a, String b, b_2 out) {
      out.b(a + b);
   }

   /**
    * Passes msg and t to u.H1, then returns a new RemoteException that carries neither; the caller
    * has to throw it.
    */
   public static RemoteException newRemoteException(String msg, Throwable t) {
      u.H1(msg, t);
      return new RemoteException();
   }

   /**
    * Recycles the parcel after reading the binder, so the caller must not use the parcel
    * afterwards.
    */
   public static c.c.b.b.e.a_2 readBinder(Parcel parcel) {
      c.c.b.b.e.a_2 obj = c.c.b.b.e.a_2.a_3.A0(parcel.readStrongBinder());
      parcel.recycle();
      return obj;
   }

   public static String buildString(int cap, String prefix, int n) {
      return new StringBuilder(cap).append(prefix).append(n).toString();
   }

   public static String buildStringMixed(int cap, String a, int n1, String b, int n2) {
      return new StringBuilder(cap).append(a).append(n1).append(b).append(n2).toString();
   }

   public static String buildStringPair(int cap, String a, String b) {
      return new StringBuilder(cap).append(a).append(b).toString();
   }

   public static String buildStringTriple(int cap, String a, String b, String c) {
      return new StringBuilder(cap).append(a).append(b).append(c).toString();
   }

   /**
    * Appends the result of rv.A() to the builder and returns all of its text, including anything
    * it already held.
    */
   public static String appendRecyclerView(RecyclerView rv, StringBuilder sb) {
      sb.append(rv.A());
      return sb.toString();
   }
}
