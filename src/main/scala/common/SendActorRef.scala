/*
 * Declares an immutable case-class message wrapping one ActorRef, with equality decided by that
 * single field.
 */
package common

import akka.actor.ActorRef;

case class SendActorRef(newMaster: ActorRef)
