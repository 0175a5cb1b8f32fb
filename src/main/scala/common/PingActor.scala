/*
 * Answers each Ping by sending the sender a fresh random Int from 0 to 149.
 */
package common

import akka.actor._

import scala.util.Random

class PingActor extends Actor {
  def receive = {
    case Ping => val r = new Random()
                 println("Mes")
                 sender ! r.nextInt(150)
  }
}
