/*
 * Does the same job as SuspendLambda, but also hands a context to ContextContinuation. It takes
 * the receiver as its last argument. The first call starts the block, the second returns the
 * resumed value, and a third raises an error.
 */
package coroutine.intrinsics

import continuations.ContextContinuation
import coroutines.Continuation
import coroutines.CoroutineContextBase
import results.throwOnFailure

class SuspendLambdaWithContext(
  completion: Continuation<Any?>,
  context: CoroutineContextBase,
  private val block: (Any?, Continuation<Any?>) -> Any?,
  private val receiver: Any?
) : ContextContinuation(completion, context) {
  // 0: not started, 1: block started, 2: completed
  private var label = 0

  override fun invokeSuspend(result: Any?): Any? =
    when (label) {
      0 -> {
        label = 1
        result.throwOnFailure()
        // This object is passed to the block as its continuation, so a later resume comes back
        // here with label 1.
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
