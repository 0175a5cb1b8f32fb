package common

/**
 * Immutable case class message, so receivers can pattern-match and extract msg.
 */
case class Message(msg: String)
