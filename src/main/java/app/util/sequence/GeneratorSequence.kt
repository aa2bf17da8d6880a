/*
 * Lazily yields the seed, then nextFunction of the previous value, until either returns null;
 * every iterator() call starts again from the seed.
 */
package app.util.sequence

class GeneratorSequence<T : Any>(
    private val seedFunction: () -> T?,
    private val nextFunction: (T) -> T?
) : Sequence<T> {

  override fun iterator(): Iterator<T> {

    class GeneratorIterator : Iterator<T> {
      private var nextValue: T? = null
      // -2: seed not yet computed, -1: next value pending, 0: finished, 1: value ready
      private var state = -2

      private fun calcNext() {
        this.nextValue = when (state) {
          -2 -> seedFunction()
          else -> nextFunction(nextValue!!)
        }
        // A null ends iteration; for example, seed 1 with next returning it+1 while below 3, else
        // null, yields 1, 2, 3.
        this.state = if (this.nextValue == null) 0 else 1
      }

      override fun hasNext(): Boolean {
        if (state < 0) calcNext()
        return state == 1
      }

      override fun next(): T {
        if (state < 0) calcNext()
        if (state == 0) throw NoSuchElementException()
        val result = nextValue
        // -1 defers computing the next value until hasNext or next asks for it.
        state = -1
        return result as T
      }
    }
    return GeneratorIterator()
  }
}
