/*
 * Read-only Map base: subclasses supply get and the three view factories, and all four mutators
 * throw UnsupportedOperationException. keySet, cachedEntrySet and cachedValues each build their
 * view once through an abstract create method and keep it in a transient field. After
 * deserialization those fields are null and the views are rebuilt on first use. Lookups, equality,
 * hashing and printing go through helper calls on the map's entries and values. hashCode is
 * SetHashing.hashOf applied to the entry set.
 */
package app.game;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class ImmutableMap implements Serializable, Map {
  /**
   * Indices 0-1 decode to the separator written between entries in toString. Indices 2-34 decode
   * to the prefix of the negative-size error.
   */
  private static final short[] messageChars = new short[] {923, 919, 849, 843, 856, 839, 770, 833, 835, 844, 844, 845, 854, 770, 832, 839, 770, 844, 839, 837, 835, 854, 843, 852, 839, 770, 832, 855, 854, 770, 853, 835, 849, 792, 770};
  @CheckForNull
  private transient ImmutableSet valuesCache;
  @CheckForNull
  private transient ImmutableSet keySetCache;
  @CheckForNull
  private transient ImmutableCollection entrySetCache;

  ImmutableMap() {
  }

  public static ImmutableSet callCreateKeySet(Object map) {
    return app.dispatch.StringDecoderE.decoderState() >= 0 ? ((ImmutableMap)map).createKeySet() : null;
  }

  public static ImmutableSet getKeySetCache(Object map) {
    return com.android.billingclient.api.SharedHelpers.guard() <= 0 ? ((ImmutableMap)map).keySetCache : null;
  }

  public static ImmutableCollection getEntrySetCache(Object map) {
    return app.dispatch.GameHelpers.helperState() >= 0 ? ((ImmutableMap)map).entrySetCache : null;
  }

  public static ImmutableSet callCreateValues(Object map) {
    return com.bradetro.dragonball.AppContext.currentMode() < 0 ? ((ImmutableMap)map).createValues() : null;
  }

  public static ImmutableCollection callCreateEntrySet(Object map) {
    return app.dispatch.CallGuards.guardLevel() <= 0 ? ((ImmutableMap)map).createEntrySet() : null;
  }

  public static int setHashCode(Object set) {
    return com.android.billingclient.api.SharedHelpers.guard() <= 0 ? SetHashing.hashOf((Set)set) : 0;
  }

  public static ImmutableSet getValuesCache(Object map) {
    return SupportUtils.supportState() < 0 ? ((ImmutableMap)map).valuesCache : null;
  }

  public static short[] getMessageChars() {
    return app.util.AppUtils.utilState() >= 0 ? messageChars : null;
  }

  @Override
  @Deprecated
  public final void clear() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean containsKey(@CheckForNull Object key) {
    // Uses the same lookup as getOrDefault; a null result counts as absent, so a key mapped to
    // null would report false.
    return app.dispatch.CallGuards.lookup(this, key) != null;
  }

  @Override
  public final boolean containsValue(@CheckForNull Object value) {
    return app.util.SafeCalls.contains(app.dispatch.CallGuards.valuesOf(this), value);
  }

  @Override
  public final Set entrySet() {
    return com.bradetro.dragonball.StaticHelpers.entrySetOf(this);
  }

  @Override
  public final boolean equals(@CheckForNull Object other) {
    boolean equal;
    // Identity short-cut before the entry comparison; any argument that is not a Map is never
    // equal.
    if (this == other) {
      equal = true;
    } else {
      if (other instanceof Map) {
        Map otherMap = (Map)other;
        if (app.dispatch.Dispatch.areEqual(app.util.AppUtils.entriesOf(this), app.util.AppUtils.entriesOf(otherMap))) {
          equal = true;
        } else {
          equal = false;
        }
      } else {
        equal = false;
      }
    }

    return equal;
  }

  @Override
  @CheckForNull
  public abstract Object get(@CheckForNull Object key);

  @Override
  @CheckForNull
  public final Object getOrDefault(@CheckForNull Object key, @CheckForNull Object defaultValue) {
    Object found = app.dispatch.CallGuards.lookup(this, key);
    Object result;
    // The default is returned whenever lookup yields null, whether the key is missing or not.
    if (found != null) {
      result = found;
    } else {
      result = defaultValue;
    }

    return result;
  }

  @Override
  public final int hashCode() {
    return setHashCode(com.bradetro.dragonball.StaticHelpers.entrySetOf(this));
  }

  @Override
  public final boolean isEmpty() {
    boolean empty;
    if (com.bradetro.dragonball.StaticHelpers.sizeOf(this) == 0) {
      empty = true;
    } else {
      empty = false;
    }

    return empty;
  }

  @Override
  public final Set keySet() {
    // On the first call the subclass creates the key set and it is stored; later calls return that
    // same object.
    ImmutableSet cached = getKeySetCache(this);
    ImmutableSet keys = cached;
    if (cached == null) {
      keys = callCreateKeySet(this);
      this.keySetCache = keys;
    }

    return keys;
  }

  @Override
  @Deprecated
  @CheckForNull
  public final Object put(Object key, Object value) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final void putAll(Map map) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  @CheckForNull
  public final Object remove(@CheckForNull Object key) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final String toString() {
    int size = com.bradetro.dragonball.StaticHelpers.sizeOf(this);
    // A negative size is rejected with an IllegalArgumentException whose message ends with that
    // size.
    if (size < 0) {
      StringBuilder error = new StringBuilder();
      app.dispatch.CallGuards.appendText(error, app.dispatch.Dispatch.decode(getMessageChars(), 2, 33, 802));
      com.android.billingclient.api.SharedHelpers.append(error, size);
      throw new IllegalArgumentException(app.dispatch.GameHelpers.asString(error));
    } else {
      // initial capacity estimated from the size, capped
      StringBuilder text = new StringBuilder((int)app.util.SafeCalls.min((long)size * 8L, 1073741824L));
      com.bradetro.dragonball.StaticHelpers.appendChar(text, '{');
      Iterator iterator = app.util.ObjectAccessors.iteratorOf(app.util.AppUtils.entriesOf(this));
      boolean first = true;

      while(com.bradetro.dragonball.StaticHelpers.hasNext(iterator)) {
        Object next = app.util.ObjectAccessors.nextOf(iterator);
        Map.Entry entry = (Map.Entry)next;
        boolean stillFirst;
        // The separator is written before every entry except the first. After the first pass the
        // flag becomes false and then stays false.
        if (first) {
          stillFirst = false;
        } else {
          app.dispatch.CallGuards.appendText(text, CharDecoder.decode(getMessageChars(), 0, 2, 951));
          stillFirst = first;
        }

        com.android.billingclient.api.SharedHelpers.appendObject(text, com.bradetro.dragonball.StaticHelpers.entryKey(entry));
        com.bradetro.dragonball.StaticHelpers.appendChar(text, '=');
        com.android.billingclient.api.SharedHelpers.appendObject(text, com.bradetro.dragonball.AppContext.entryValue(entry));
        first = stillFirst;
      }

      com.bradetro.dragonball.StaticHelpers.appendChar(text, '}');
      return app.dispatch.GameHelpers.asString(text);
    }
  }

  @Override
  public final Collection values() {
    return app.dispatch.CallGuards.valuesOf(this);
  }

  /**
   * Subclass factories, reached only through the call helpers used by the caching methods below.
   */
  abstract ImmutableCollection createEntrySet();

  abstract ImmutableSet createValues();

  abstract ImmutableSet createKeySet();

  /**
   * Same lazy pattern as keySet, for the entry view stored in entrySetCache.
   */
  public final ImmutableCollection cachedEntrySet() {
    ImmutableCollection cached = getEntrySetCache(this);
    ImmutableCollection entries = cached;
    if (cached == null) {
      entries = callCreateEntrySet(this);
      this.entrySetCache = entries;
    }

    return entries;
  }

  /**
   * Same lazy pattern, for the values view stored in valuesCache.
   */
  public final ImmutableSet cachedValues() {
    ImmutableSet cached = getValuesCache(this);
    ImmutableSet values = cached;
    if (cached == null) {
      values = callCreateValues(this);
      this.valuesCache = values;
    }

    return values;
  }
}
