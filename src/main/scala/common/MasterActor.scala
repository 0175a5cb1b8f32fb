package common

import akka.actor._
import akka.pattern.ask
import akka.util._

import scala.collection.mutable.ArrayBuffer
import scala.concurrent._

class MasterActor extends Actor {
  /**
   * 100 is only the initial capacity; the buffer grows past it.
   */
  val slaves = new ArrayBuffer[(Nodes, ActorRef)](100)
  var slavesThreshold = 10
  def receive = {
    case Start =>
      this.context.actorOf(Props[PingActor],"PingActor")
    case Ping => sender ! "OK"
    case Message(msg) ⇒
      println(s"LocalActor received message: '$msg'")
    case node:Nodes =>
      val slaveNode = new Nodes(node.latency,node.cpuClock,node.battery,node.actorContext)
      this.slaves += ((slaveNode,this.sender))
      // Splits once more than 10 entries are held, so on the 11th.
      if(this.slaves.length > slavesThreshold){
        println("Split!")
        // election of the next slave
        val limit = 5000
        // 5000 ms, used both as the ask timeout and the Await limit.
        implicit val timeout = Timeout(limit)
        println("Mes")
        // Skips this master itself as the candidate. Index 1 exists because the buffer holds more
        // than 10 entries.
        val newMaster = if (this.slaves(0)._2 == self)
          // Blocks the actor for up to 5 s. A timeout throws, and a non-ActorRef reply fails the
          // cast.
          Await.result(this.context.actorSelection("akka.tcp://LocalSystem@127.0.0.1:5200/user/DNSActor") ? new DeployActor(this.slaves(1)._2), timeout.duration).asInstanceOf[ActorRef]
        else
          Await.result(this.context.actorSelection("akka.tcp://LocalSystem@127.0.0.1:5200/user/DNSActor") ? new DeployActor(this.slaves(0)._2), timeout.duration).asInstanceOf[ActorRef]
        Thread.sleep(500)
        for(i <- 0 to this.slaves.length){
          println("Mes")
        }
        // nodes answering true to the new master are dropped from this master
        // This master, blocked here, could never answer itself, so its own entry stays.
        val replies = for(a <- this.slaves) yield if (a._2 == self) Future.successful(false) else a._2.?(new PingNewMaster(newMaster))
        // All asks are sent before any is awaited, so the waits overlap.
        val answers = for(f <- replies) yield scala.util.Try(Await.result(f, timeout.duration)).getOrElse(false)
        // Only a Boolean true reply counts. Any other reply, or none within the limit, keeps the entry.
        val toRemove = this.slaves zip answers filter(p => p._2 == true)
        for(p <- toRemove){
          // Removes the first entry equal on all four values and the sender.
          this.slaves -= p._1
        }
      }

    case txt:String =>
      println("Master received message '"+txt+"'")
    case _ => println("error")
  }
}
