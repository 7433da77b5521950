/*
 * Extends that read-only iterator to ListIterator. Here add and set are final and always throw
 * UnsupportedOperationException, so subclasses implement only the navigation methods.
 */
package app.game;

import java.util.ListIterator;

public abstract class UnmodifiableListIterator extends UnmodifiableIterator implements ListIterator {
   protected UnmodifiableListIterator() {
   }

   @Override
   @Deprecated
   public final void add(Object e) {
      throw new UnsupportedOperationException();
   }

   @Override
   @Deprecated
   public final void set(Object e) {
      throw new UnsupportedOperationException();
   }
}
