/*
 * Holds four Double measurements; the body's mutable copies never affect case-class equality or
 * hashing.
 */
package common

case class Nodes(latency: Double, cpuClock: Double, battery: Double, actorContext: Double) {
  var late = latency
  var cpu = cpuClock
  var batt = battery
  var actCon = actorContext
}
