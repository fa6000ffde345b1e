package util.exceptions

import java.lang.reflect.Method

/**
 * Adds suppressed exceptions to a throwable through reflection.
 */
open class ThrowableSuppressor {
  /**
   * Object initialisation runs the lookup once, on first access.
   */
  object AddSuppressedHolder {
    private val methods: Array<Method> = Throwable::class.java.methods

    // Looked up reflectively; null when the runtime has no such method
    val addSuppressedMethod: Method? =
      methods.firstNotNullOfOrNull {
        // Matches only the overload taking exactly one Throwable; same-named methods with other
        // parameters are skipped.
        if (it.name == "addSuppressed" && it.parameterTypes.size == 1 &&
            it.parameterTypes[0] == Throwable::class.java
        ) {
          it
        } else {
          null
        }
      }

    init {
      // Looked up without keeping the result
      methods.firstOrNull { it.name == "getSuppressed" }
    }
  }

  /**
   * Adds [exception] to the suppressed exceptions of [cause] when the runtime supports it.
   */
  open fun addSuppressed(cause: Throwable, exception: Throwable) {
    // Without the method, exception is dropped and nothing is thrown.
    if (AddSuppressedHolder.addSuppressedMethod != null) {
      AddSuppressedHolder.addSuppressedMethod.invoke(cause, exception)
    }
  }
}
