/*
 * Declares an immutable message that carries one ActorRef field and can be pattern-matched by its
 * structure.
 */
package common

import akka.actor.ActorRef;

case class PingNewMaster(newActor: ActorRef)
