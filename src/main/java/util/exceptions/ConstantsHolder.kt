/*
 * Holds one shared SuppressionStrategy, created on first access to this object.
 */
package util.exceptions

import platform.SuppressionStrategy

object ConstantsHolder {

  val suppressionStrategy: SuppressionStrategy = SuppressionStrategy()
}
