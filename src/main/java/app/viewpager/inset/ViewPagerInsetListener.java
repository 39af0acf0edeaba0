/*
 * Handles window insets for a ViewPager. It passes the incoming value through m.M and then through
 * m.e for each child. It keeps the smallest left, top, right and bottom across those results and
 * returns copy.i with them.
 */
package app.viewpager.inset;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import b.i.m.j;
import b.i.m.m;
import b.i.m.v;

public class ViewPagerInsetListener implements j {
   public final ViewPager pager;
   public final Rect insets;

   public ViewPagerInsetListener(ViewPager pager) {
      this.pager = pager;
      this.insets = new Rect();
   }

   @Override
   public v a(View view, v src) {
      v copy = m.M(view, src);
      // When h() is true on the first result, that result is returned as is and no child is
      // visited.
      if (copy.h()) {
         return copy;
      } else {
         // The shared Rect is refilled from copy before the loop, so values from an earlier call
         // cannot carry over.
         this.insets.left = copy.c();
         this.insets.top = copy.e();
         this.insets.right = copy.d();
         this.insets.bottom = copy.b();

         // Keep the smallest inset on each side among all children
         int childCount = this.pager.getChildCount();
         for(int i = 0; i < childCount; ++i) {
            v innerCopy = m.e(this.pager.getChildAt(i), copy);
            this.insets.left = Math.min(innerCopy.c(), this.insets.left);
            this.insets.top = Math.min(innerCopy.e(), this.insets.top);
            this.insets.right = Math.min(innerCopy.d(), this.insets.right);
            this.insets.bottom = Math.min(innerCopy.b(), this.insets.bottom);
         }

         // For example, if copy gives a top of 40 and the children report 40 and 0, the returned
         // top is 0.
         return copy.i(this.insets.left, this.insets.top, this.insets.right, this.insets.bottom);
      }
   }
}
