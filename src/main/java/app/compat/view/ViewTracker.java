/*
 * Walks a view tree depth-first, following only views registered as keys in weakTagMap. A tracked
 * ViewGroup's children are searched from last to first, and the first non-null result is returned;
 * with no map, an untracked view or nothing found, the result is null.
 */
package app.compat.view;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.Oo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ViewTracker {

    public static final ArrayList sharedList = new ArrayList();
    public WeakHashMap weakTagMap;
    public SparseArray sparseTags;
    public WeakReference weakView;

    public final View findPendingView(View view) {
        boolean untracked;
        WeakHashMap weakHashMap = this.weakTagMap;
        // An untracked view ends the search for its whole subtree, so a tracked child under an
        // untracked parent is never reached.
        if (weakHashMap == null || !weakHashMap.containsKey(view)) {
            untracked = true;
        } else {
            untracked = false;
        }
        if (!untracked) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                // Children are searched from the last one to the first
                int index = viewGroup.getChildCount() - 1;
                if (index >= 0) {
                    while (true) {
                        // next is taken before the recursive call so the loop can stop after child
                        // 0 without letting the index go negative.
                        int next = index - 1;
                        View child = viewGroup.getChildAt(index);
                        View found = findPendingView(child);
                        if (found != null) {
                            return found;
                        }
                        if (next < 0) {
                            break;
                        }
                        index = next;
                    }
                }
            }
            ArrayList arrayList = (ArrayList) view.getTag(2131362413);
            if (arrayList != null) {
                int last = arrayList.size() - 1;
                if (last >= 0) {
                    Oo.p(arrayList.get(last));
                    throw null;
                }
            }
        }
        return null;
    }
}
