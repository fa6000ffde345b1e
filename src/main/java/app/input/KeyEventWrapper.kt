/*
 * Wraps an Android KeyEvent in an inline value class whose text form puts the native event inside
 * KeyEvent(...).
 */
package app.input

import android.view.KeyEvent as NativeKeyEvent

@JvmInline
value class KeyEvent(val nativeKeyEvent: NativeKeyEvent) {

    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
    }
}
