/*
 * Drives EventLoop through a subclass that counts shutdown calls, checking task order across its
 * buffer's growth and which use counts lead to shutdown.
 */
package app.eventloop

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class EventLoopTest {
  private class Loop : EventLoop() {
    var shutdowns = 0
    override fun shutdown() { shutdowns++ }
  }

  private class Record(val ran: MutableList<Int>, val n: Int) : Task<Unit> {
    override fun run() { ran += n }
  }

  @Test
  fun runsQueuedTasksInOrderAcrossAGrowthOfItsBuffer() {
    val loop = Loop()
    val ran = mutableListOf<Int>()
    // An empty queue reports that it ran nothing.
    assertFalse(loop.processNextTask())
    (0 until 4).forEach { loop.enqueue(Record(ran, it)) }
    repeat(3) { loop.processNextTask() }
    // head now sits at 3, so the 16-slot ring wraps and then doubles while these go in.
    (4 until 40).forEach { loop.enqueue(Record(ran, it)) }
    while (loop.processNextTask()) Unit
    assertEquals((0 until 40).toList(), ran)
    // Task 3 plus tasks 4 to 39 wait at once, 37 in all, which is more than 32 slots, so the
    // power-of-two buffer ends at 64.
    assertEquals(64, loop.taskQueue!!.elements.size)
  }

  @Test
  fun callsShutdownOnlyOnceANonUnconfinedUseWasCountedAndTheCountIsSpent() {
    val loop = Loop()
    loop.incrementUseCount(true)
    loop.incrementUseCount(true)
    loop.decrementUseCount()
    loop.decrementUseCount()
    assertEquals(0, loop.shutdowns)
    // Only this use, counted with false, makes the next drop to zero call shutdown.
    loop.incrementUseCount(false)
    loop.decrementUseCount()
    assertEquals(1, loop.shutdowns)
  }
}
