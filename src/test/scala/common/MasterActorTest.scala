/*
 * Tests MasterActor through TestActorRefs, capturing what it prints to the console. Node stands in
 * for a slave that answers a new-master query with a fixed Boolean. printed feeds message and
 * sender pairs to the master. The split test needs the DNSActor system started first.
 */
package common

import akka.actor._
import akka.pattern.ask
import akka.testkit.{TestActorRef, TestProbe}
import akka.util.Timeout
import java.io.ByteArrayOutputStream
import org.junit.Assert._
import org.junit.{After, Test}
import scala.concurrent.Await
import stubs.DNSActor

/** A slave node that answers PingNewMaster with its answer and keeps the new master it was told of. */
class Node(val answer: Boolean) extends Actor {
  /**
   * Stays null until a PingNewMaster arrives.
   */
  var told: ActorRef = _
  def receive = { case PingNewMaster(newMaster) => told = newMaster; sender ! answer }
}

class MasterActorTest {
  implicit val system = ActorSystem("Test")
  implicit val timeout = Timeout(5000)
  val master = TestActorRef[MasterActor]

  @After def stop(): Unit = system.shutdown()

  def node(answer: Boolean) = TestActorRef[Node](Props(classOf[Node], answer))

  /**
   * Output is caught only because TestActorRef handles each tell on the calling thread, before
   * withOut returns.
   */
  def printed(messages: Seq[(Any, ActorRef)]): String = {
    val out = new ByteArrayOutputStream
    Console.withOut(out) { for ((message, sender) <- messages) master.tell(message, sender) }
    out.toString("UTF-8")
  }

  @Test def startCreatesPingActor(): Unit = {
    Main.main(Array())
    try {
      val answer = (path: String) => Await.result(Main.system.actorSelection(path) ? Ping, timeout.duration)
      assertEquals("OK", answer("/user/MasterActor"))
      val latency = answer("/user/MasterActor/PingActor").asInstanceOf[Int]
      // Expects the PingActor's reply to Ping to be an Int from 0 to 149.
      assertTrue(latency >= 0 && latency < 150)
    } finally Main.system.shutdown()
  }

  @Test def printsWhatItReceives(): Unit = {
    assertEquals("LocalActor received message: 'hi'\nMaster received message 'yo'\nerror\n",
      printed(Seq((Message("hi"), null), ("yo", null), (42, null))))
  }

  @Test def holdsTenNodesWithoutSplit(): Unit = {
    val nodes = for (i <- 1 to 10) yield (Nodes(i, 2, 3, 4), node(true))
    assertEquals("", printed(nodes))
    assertEquals(nodes, master.underlyingActor.slaves)
  }

  @Test def splitDropsNodesThatFollowTheNewMaster(): Unit = {
    DNSActor.main(Array())
    try {
      // The master registers itself first, and one node never answers: both are kept.
      val nodes = for (i <- 1 to 9) yield node(i % 2 == 0)
      val silent = TestProbe().ref
      // Eleven registrations: the master, nine nodes, then the silent probe. Nodes 2, 4, 6 and 8
      // answer true and should be dropped, leaving seven.
      val out = printed(((master: ActorRef) +: nodes :+ silent).map(n => (Nodes(1, 2, 3, 4), n)))
      assertTrue(out.contains("Split!") && !out.contains("error"))
      assertEquals(master +: nodes.filterNot(_.underlyingActor.answer) :+ silent, master.underlyingActor.slaves.map(_._2))
      // The assertion below expects distinct to leave one value, so every node was told the same
      // new master.
      val told = nodes.map(_.underlyingActor.told).distinct
      assertEquals("LocalSystem", told.head.path.address.system)
      assertEquals(Seq("OK"), told.map(newMaster => Await.result(newMaster ? Ping, timeout.duration)))
    } finally DNSActor.system.shutdown()
  }
}
