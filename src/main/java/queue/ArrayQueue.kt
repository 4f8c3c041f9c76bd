package queue

/**
 * Ring buffer that [app.eventloop.EventLoop] fills and drains itself: [head] is the oldest element,
 * [tail] the next free slot, and the capacity (16 at first) stays a power of two.
 */
public class ArrayQueue<T> {
  @JvmField
  public var elements: Array<Any?> = arrayOfNulls(16)
  @JvmField
  public var head: Int = 0
  @JvmField
  public var tail: Int = 0
}
