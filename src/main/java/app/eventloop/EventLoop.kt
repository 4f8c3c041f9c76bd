package app.eventloop

import queue.ArrayQueue

public abstract class EventLoop : EventLoopBase() {
  @JvmField
  public var taskQueue: ArrayQueue<Task<*>>? = null
  @JvmField
  public var activeCount: Long = 0
  @JvmField
  public var shutdownRequested: Boolean = false

  /**
   * Called from [decrementUseCount] once the use count is no longer positive
   * and a non-unconfined use has been counted. Does nothing by default.
   */
  public open fun shutdown() { }

  /**
   * Appends [task] to the queue, creating the queue on first use.
   * When the ring buffer becomes full its capacity is doubled.
   */
  public fun enqueue(task: Task<*>) {
    val queue = taskQueue ?: ArrayQueue<Task<*>>().also {
      taskQueue = it
    }
    val elements = queue.elements
    val tail = queue.tail
    elements[tail] = task
    // The mask wraps the index only while capacity is a power of two. With size 16, (15 and 16)
    // gives 0. Doubling keeps the capacity a power of two.
    queue.tail = (elements.size - 1) and (tail + 1)
    val head = queue.head
    // Equal indices after an append mean the ring is full. Growing now keeps head == tail meaning
    // empty for processNextTask.
    if (queue.tail == head) {
      val size = elements.size
      val grown = arrayOfNulls<Any>(size shl 1)
      // Unwrap the ring: elements from head to the end first, then those before head.
      elements.copyInto(grown, startIndex = head)
      queue.elements.copyInto(grown, queue.elements.size - queue.head, endIndex = queue.head)
      queue.elements = grown
      queue.head = 0
      // All old elements now sit at 0 to size-1, so size is the next free slot.
      queue.tail = size
    }
  }

  /**
   * Removes the oldest queued task and runs it.
   * Returns 'false' if there was no queue or no task, 'true' otherwise.
   */
  public fun processNextTask(): Boolean {
    val queue = taskQueue ?: return false
    val head = queue.head
    var next: Task<*>? = null
    if (head != queue.tail) {
      val elements = queue.elements
      val element = elements[head]
      // Clearing the slot drops the queue's reference to the finished task.
      elements[head] = null
      queue.head = (head + 1) and (elements.size - 1)
      next = element as Task<*>
    }
    val task = next ?: return false
    task.run()
    return true
  }

  public fun incrementUseCount(unconfined: Boolean) {
    // Unconfined uses count in the upper 32 bits and other uses in the lower bits. One unconfined
    // use plus two other uses gives 0x1_0000_0002.
    activeCount += if (unconfined) 0x1_0000_0000L else 1L
    if (!unconfined) shutdownRequested = true
  }

  public fun decrementUseCount() {
    activeCount -= 0x1_0000_0000L
    if (activeCount > 0L) return
    if (shutdownRequested) shutdown()
  }
}
