/*
 * A read-only set that takes membership and size from its map. Iteration starts at root and
 * follows each map entry's link through PersistentCollectionIterator in mode 0. EMPTY uses
 * TrieNode.a as both root and sentinel, with MapEntryFormatter.h as its map, so every empty set
 * can share that one instance.
 */
package state.persistent;

import j1.PersistentSet;

import j8.AbstractSet;

import l1.MapEntryFormatter;

import n1.TrieNode;

import java.util.Collection;
import java.util.Iterator;

import y8.KMappedMarker;

public final class PersistentHashSet extends AbstractSet implements PersistentSet, Collection, KMappedMarker {
   public final Object root;
   public final Object sentinel;
   public final MapEntryFormatter map;
   public static final PersistentHashSet EMPTY = new PersistentHashSet(TrieNode.a, TrieNode.a, MapEntryFormatter.h);

   public PersistentHashSet(Object root, Object sentinel, MapEntryFormatter map) {
      this.root = root;
      this.sentinel = sentinel;
      this.map = map;
   }

   @Override
   public final boolean contains(Object element) {
      return this.map.containsKey(element);
   }

   @Override
   public final int getSize() {
      return this.map.g;
   }

   @Override
   public final Iterator iterator() {
      return new PersistentCollectionIterator(this.root, this.map);
   }
}
