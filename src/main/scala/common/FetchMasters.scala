/*
 * Declares a singleton case object with no fields, so every reference is the same value.
 */
package common

case object FetchMasters
