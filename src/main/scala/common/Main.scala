package common

import akka.actor._

/**
 * The start: creates the master in its ActorSystem and tells it to Start.
 */
object Main extends App {
  val system = ActorSystem("MasterSystem")
  system.actorOf(Props[MasterActor], "MasterActor") ! Start
}
