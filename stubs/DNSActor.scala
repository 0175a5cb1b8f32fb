// Stand-in for the DNS server, which is no part of this code: the real one deploys each new master
// onto another machine; this one creates it in its own ActorSystem "LocalSystem" on 127.0.0.1:5200.
package stubs

import akka.actor._
import com.typesafe.config.ConfigFactory
import common._

class DNSActor extends Actor {
  def receive = {
    case DeployActor(_) =>
      val master = context.actorOf(Props[MasterActor])
      master ! Start
      sender ! master
  }
}

object DNSActor extends App {
  val port = ConfigFactory.parseString("akka.remote.netty.tcp.port = 5200")
  val system = ActorSystem("LocalSystem", port.withFallback(ConfigFactory.load()))
  system.actorOf(Props[DNSActor], "DNSActor")
}
