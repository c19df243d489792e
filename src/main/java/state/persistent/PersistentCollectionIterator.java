/*
 * Iterates six kinds of source with one Iterator class. The constructor picks the kind and stores
 * it in mode, and hasNext, next and remove each switch on mode. Mode 0 walks linked map entries.
 * Mode 1 produces values from a seed function and then a step function. Mode 2 yields a window of
 * another iterator, and mode 3 yields leaf nodes from an iterator. Modes 4 and 5 delegate to a
 * Cursor built over a set or map source, and index and current mean something different in each
 * mode.
 */
package state.persistent;

import j8.ListHolder;

import jb.ImageVectorFactory;

import mb.ActionPair;
import mb.Cursor;
import mb.IndexedRange;
import mb.ListSource;

import n9.LeafNode;
import n9.Node;

import r.MapIteratorBlock;
import r.PersistentMapSource;
import r.PersistentSetSource;
import r.SetIteratorBlock;

import x8.Function0;
import x8.Function1;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;

import y8.KMappedMarker;

public final class PersistentCollectionIterator implements Iterator, KMappedMarker {
   /**
    * Mode 0 counts returned elements. Modes 1 and 3 use it as a fetch state: -2 not started (mode
    * 1 only), -1 must fetch, 0 exhausted, 1 value waiting. Mode 2 counts elements consumed from
    * the inner iterator, and modes 4 and 5 let remove act only while it is not -1.
    */
   public int index;
   /**
    * Mode 0 holds the next key to return, modes 1 and 3 the fetched value, mode 2 the inner
    * iterator, and modes 4 and 5 the Cursor.
    */
   public Object current;
   public final Object source;
   public final int mode;

   public PersistentCollectionIterator(Object current, java.util.Map source) {
      this.current = current;
      this.source = source;
      mode = 0;
   }

   public PersistentCollectionIterator(ActionPair actionPair) {
      // Starting at -2 makes the first fetchNext call the seed Function0 instead of the step
      // Function1.
      this.index = -2;
      mode = 1;
      this.source = actionPair;
   }

   public PersistentCollectionIterator(IndexedRange range) {
      mode = 2;
      this.source = range;

      this.current = range.a.iterator();
   }

   public PersistentCollectionIterator(ListHolder holder) {
      mode = 3;
      // Only an iterator over holder.b, cast to ListSource, is kept, and fetchNextEntry pulls from
      // it.
      this.source = ((ListSource) holder.b).iterator();

      this.index = -1;
   }

   public PersistentCollectionIterator(PersistentMapSource source) {
      mode = 5;
      this.source = source;

      this.index = -1;

      // The Cursor wraps a block that is given both the source and this iterator.
      this.current = ImageVectorFactory.E(new MapIteratorBlock(source, this, null));
   }

   public PersistentCollectionIterator(PersistentSetSource source) {
      mode = 4;
      this.source = source;

      this.index = -1;

      this.current = ImageVectorFactory.E(new SetIteratorBlock(source, this, null));
   }

   @Override
   public final boolean hasNext() {
      switch (mode) {
         case 0:
            // With a map size of 3, elements are returned while index is 0, 1 and 2; after the
            // third next, index is 3 and hasNext is false.
            return index < ((java.util.Map) source).size();
         case 1:
            // Fetching lazily lets repeated hasNext calls reuse one fetched value.
            if (index < 0) {
               fetchNext();
            }
            return index == 1;
         case 2: {
            IndexedRange range = (IndexedRange) source;
            Iterator iterator = (Iterator) current;
            // Skips until range.b elements are consumed, then allows elements while index is below
            // range.c; for b=2 and c=5 the inner elements at positions 2, 3 and 4 are returned.
            while (index < range.b && iterator.hasNext()) {
               iterator.next();
               ++index;
            }
            return index < range.c && iterator.hasNext();
         }
         case 3:
            if (index == -1) {
               fetchNextEntry();
            }
            return index == 1;
         case 4:
            return ((Cursor) current).hasNext();
         default:
            return ((Cursor) current).hasNext();
      }
   }

   @Override
   public final Object next() {
      switch (mode) {
         case 0: {
            if (hasNext()) {
               Object key = current;
               ++index;
               // Each entry links to the next key through its b field; a missing entry is reported
               // as the key's hash code having changed.
               SetEntry entry = (SetEntry) ((java.util.Map) source).get(key);
               if (entry == null) {
                  throw new ConcurrentModificationException("Hash code of an element (" + key + ") has changed after it was added to the persistent set.");
               }
               current = entry.b;
               return key;
            }
            io.ktor.websocket.a_2.e();
            return null;
         }
         case 1: {
            if (index < 0) {
               fetchNext();
            }
            if (index != 0) {
               Object result = current;
               result.getClass();
               // Marks the value as consumed, so the next hasNext or next applies the step
               // function to it.
               index = -1;
               return result;
            }
            io.ktor.websocket.a_2.e();
            return null;
         }
         case 2: {
            IndexedRange range = (IndexedRange) source;
            Iterator iterator = (Iterator) current;
            while (index < range.b && iterator.hasNext()) {
               iterator.next();
               ++index;
            }
            if (index < range.c) {
               ++index;
               return iterator.next();
            }
            io.ktor.websocket.a_2.e();
            return null;
         }
         case 3: {
            if (index == -1) {
               fetchNextEntry();
            }
            if (index != 0) {
               Object result = current;
               // Clears current so the returned node isn't kept after it is handed out.
               current = null;
               index = -1;
               return result;
            }
            io.ktor.websocket.a_2.e();
            return null;
         }
         case 4:
            return ((Cursor)current).next();
         default:
            return ((Cursor)current).next();
      }
   }

   @Override
   public final void remove() {
      switch (mode) {
         case 4: {
            int pos = index;
            // Removal happens only when index is not -1, and resetting it makes a second remove
            // without a new position do nothing.
            if (pos != -1) {
               ((PersistentSetSource)source).g.h(pos);
               index = -1;
            }
            break;
         }
         case 5: {
            int pos = index;
            if (pos != -1) {
               ((PersistentMapSource)source).g.m(pos);
               index = -1;
            }
            break;
         }
         // Modes 0 to 3, and any other value reaching default, reject removal.
         case 0:
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
         case 1:
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
         case 2:
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
         default:
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
   }

   /**
    * After a seed or step result, index becomes 1 for a non-null value and 0 for null, so null
    * ends the sequence.
    */
   public void fetchNext() {
      int state = index;
      ActionPair holder = (ActionPair) source;
      Object result;
      if (state == -2) {
         result = ((Function0) holder.b).invoke();
      } else {
         Function1 nextValue = (Function1) holder.c;
         Object input = this.current;
         // getClass() throws NullPointerException if current is null before the step function
         // runs.
         input.getClass();
         result = nextValue.invoke(input);
      }
      this.current = result;
      this.index = (result == null ? 0 : 1);
   }

   public void fetchNextEntry() {
      Iterator iterator = (Iterator) source;
      if (iterator.hasNext()) {
         Object item;
         Object next = item = iterator.next();
         Node node = (Node) item;
         node.getClass();
         // Only LeafNode items are returned. The first item that is not one sets index 0 and ends
         // iteration instead of being skipped, as an empty iterator does, and a null item throws
         // at getClass().
         if (node instanceof LeafNode) {
            index = 1;
            current = next;
            return;
         }
      }
      index = 0;
   }
}
