package app.eventloop

/** A unit of work queued on an [EventLoop]; [run] does it. */
public interface Task<T> : Runnable
