/*
 * A singleton message: MasterActor replies "OK" and PingActor replies with a random Int.
 */
package common

case object Ping
