package app.eventloop

/** Superclass of [EventLoop]; it adds nothing. */
public abstract class EventLoopBase
