/*
 * Runs a block with a receiver as a continuation with three states. The first invokeSuspend starts
 * the block and passes this object as its continuation. The second returns the result it was
 * resumed with as the block's value. Any further call raises an error.
 */
package coroutine.intrinsics

import continuations.BaseContinuation
import coroutines.Continuation
import results.throwOnFailure

class SuspendLambda(
  private val receiver: Any?,
  completion: Continuation<Any?>,
  private val block: (Any?, Continuation<Any?>) -> Any?
) : BaseContinuation(completion) {
  // 0: not started, 1: block started, 2: completed
  private var label = 0

  override fun invokeSuspend(result: Any?): Any? =
    when (label) {
      0 -> {
        // The label is advanced before the block runs, so a resume that arrives while the block is
        // suspended takes branch 1.
        label = 1
        result.throwOnFailure()
        block(receiver, this)
      }
      1 -> {
        label = 2
        result.throwOnFailure()
        result // result is the return value of the block
      }
      else -> error("This coroutine had already completed")
    }
}
