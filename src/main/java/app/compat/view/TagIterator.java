/*
 * Shares one set of fields among three groups of methods: walking an EntryMap with mod-count
 * checks, reading shorts from a ByteBuffer window, and getting or setting a typed View tag. Each
 * method casts source to the type it needs, so an instance works only with the group matching its
 * source. For tags, SDK levels at or above lastReturned go to the subclass's native methods; below
 * that the tag is kept on the View under the cursor key.
 */
package app.compat.view;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

import app.collections.EntryMap;
import app.shared.InstanceHolder;

public abstract class TagIterator {

    public int cursor;
    public int lastReturned;
    public Object source;
    public int expectedModCount;

    public TagIterator() {
        // The shared InstanceHolder is created on first construction only; the int constructor
        // skips this.
        if (InstanceHolder.instance == null) {
            InstanceHolder.instance = new InstanceHolder(27);
        }
    }

    /**
     * lastReturned is the window start and expectedModCount its length: start 8, index 2 and
     * length 4 read the short at byte 10, while index 4 or more gives 0.
     */
    public int getShortAt(int index) {
        if (index < expectedModCount) {
            return ((ByteBuffer) this.source).getShort(lastReturned + index);
        } else {
            return 0;
        }
    }

    public void checkForComodification() {
        if (((EntryMap) this.source).modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public Object getTag(View v) {
        if (Build.VERSION.SDK_INT >= lastReturned) {
            return getTagNative(v);
        }
        Object tag = v.getTag(cursor);
        if (((Class) source).isInstance(tag)) {
            return tag;
        }
        return null;
    }

    // Skips entries that are no longer present
    public void advanceToValid() {
        while (true) {

            int pos1 = this.cursor;
            EntryMap data = (EntryMap) this.source;
            if (pos1 >= data.length) {
                break;
            }

            // Leaves cursor on the first slot with non-negative presence, or at length so that
            // hasNext turns false.
            int pos2 = data.presence[pos1];
            if (pos2 >= 0) {
                return;
            }

            pos1++;
            this.cursor = pos1;

        }

    }

    public void setTag(View v, Object tag) {
        if (Build.VERSION.SDK_INT >= lastReturned) {
            setTagNative(v, tag);
        } else if (shouldSetTag(getTag(v), tag)) {
            // A tag is written only when shouldSetTag approves; an existing DelegateBridge's
            // holder is reused, another delegate is wrapped, and a fresh holder is made when none
            // results.
            View.AccessibilityDelegate delegate = ViewHelper.getAccessibilityDelegate(v);
            AccessibilityDelegateHolder newDelegate = null;
            if (delegate == null) {
                newDelegate = null;
            } else if (delegate instanceof DelegateBridge) {
                newDelegate = ((DelegateBridge) delegate).holder;
            } else {
                newDelegate = new AccessibilityDelegateHolder(delegate);
            }

            if (newDelegate == null) {
                newDelegate = new AccessibilityDelegateHolder();
            }
            ViewHelper.setAccessibilityDelegate(v, newDelegate);
            v.setTag(cursor, tag);
            ViewHelper.notifyAccessibilityChanged(v, expectedModCount);
        }
    }

    public boolean hasNext() {
        return this.cursor < ((EntryMap) this.source).length;
    }

    public void remove() {
        checkForComodification();
        if (lastReturned == -1) {
            throw new IllegalStateException("Call next() before removing element from the iterator.".toString());
        }
        EntryMap list = (EntryMap) source;
        list.ensureMutable();
        list.removeEntryAt(lastReturned);
        // Clearing lastReturned makes a repeated remove throw, and resyncing expectedModCount
        // keeps this removal from failing the next check.
        lastReturned = -1;
        expectedModCount = list.modCount;
    }

    public abstract Object getTagNative(View v);

    public abstract void setTagNative(View view, Object tagValue);

    public abstract boolean shouldSetTag(Object beforeViewTag, Object newViewTag);

    public TagIterator(int i) {}
}
