package common

/**
 * A case object with no data: it tells MasterActor to create its child PingActor.
 */
case object Start
