/*
 * Stores a coroutine context as a left-nested chain in which each node adds one element to the
 * context on its left. Lookup, removal and equality walk that chain from the outermost node
 * inward. fold visits it in the opposite direction, from the innermost element out. Equality
 * ignores element order: it compares the sizes and then checks that every element of one chain is
 * found by key in the other.
 */
package coroutine.context

import java.io.Serializable

// A context made of one element and the rest of the context on its left, linked like a list.
class CombinedContext(val element: Element, val left: CoroutineContextBase) :
  CoroutineContextBase, Serializable {
  /**
   * Adding the two hashes makes the result independent of nesting order, so equal contexts built
   * in different orders hash alike.
   */
  override fun hashCode() = left.hashCode() + element.hashCode()
  /**
   * Contexts of equal size compare equal when each element of this chain is found under its key in
   * the other.
   */
  override fun equals(other: Any?) = this === other || (other is CombinedContext && other.size() == size() && run {
    other.containsAll(this)
  })

  // A combined context always holds at least two elements.
  private fun size(): Int {
    var cur = this
    // The count starts at 2 because the last left is a single element; for Combined(c, Combined(b,
    // a)) it returns 3.
    var size = 2
    while (true) {
      cur = cur.left as? CombinedContext ?: return size
      size++
    }
  }

  /**
   * An element counts as present only if the lookup by its own key returns an equal element.
   */
  private fun contains(element: Element): Boolean = get(element.key) == element

  private fun containsAll(context: CombinedContext): Boolean {
    var cur = context
    while (true) {
      if (!contains(cur.element)) return false
      val next = cur.left
      if (next is CombinedContext) {
        cur = next
      } else {
        // The innermost left is cast to Element, so this expects the chain to end in a plain
        // element.
        return contains(next as Element)
      }
    }
  }

  /**
   * The left part is folded before this element is applied, so elements are visited from innermost
   * to outermost.
   */
  override fun <R> fold(initial: R, operation: (R, Element) -> R): R = operation(left.fold(initial, operation), element)
  override fun minusKey(key: Key<*>): CoroutineContextBase {
    // When this node holds the key, its left is returned unchanged and nothing deeper is searched.
    if (element[key] != null) return left
    val newLeft = left.minusKey(key)
    return when {
      // If nothing was removed further left, this same node is returned and no new node is built.
      newLeft === left -> this
      // When only this element remains, it is returned on its own instead of being wrapped with an
      // empty left.
      newLeft === EmptyCoroutineContext -> element
      else -> CombinedContext(element, newLeft)
    }
  }

  override operator fun <E : Element> get(key: Key<E>): E? {
    var cur = this
    while (true) {
      // Lookup checks the outermost element first and returns the first match it finds while
      // moving left.
      cur.element[key]?.let { return it }
      val next = cur.left
      if (next is CombinedContext) {
        cur = next
      } else {
        return next[key]
      }
    }
  }

  /**
   * Because fold runs innermost first, the text lists elements in that order, for example "[a,
   * b]".
   */
  override fun toString() = "[${fold("") { acc, e -> if (acc.isEmpty()) "$e" else "$acc, $e" }}]"
}
