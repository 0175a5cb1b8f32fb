/*
 * Declares an immutable message case class whose only field is an ActorRef called newMaster.
 */
package common

import akka.actor.ActorRef;

case class DeployActor(newMaster: ActorRef)
