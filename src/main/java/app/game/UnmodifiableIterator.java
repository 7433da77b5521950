/*
 * Iterator base whose remove is final and always throws UnsupportedOperationException, leaving
 * subclasses to supply hasNext and next.
 */
package app.game;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {
   protected UnmodifiableIterator() {
   }

   @Override
   @Deprecated
   public final void remove() {
      throw new UnsupportedOperationException();
   }
}
