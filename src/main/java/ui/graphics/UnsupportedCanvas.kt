/*
 * Canvas implementation in which every drawing, clipping and transform operation throws
 * UnsupportedOperationException. Any code that draws on it fails at its first call.
 */
package ui.graphics

import geometry.ActionState
import graphics.Canvas
import graphics.MusicomposeEnvironment
import graphics.Paint
import graphics.RenderDialog
import graphics.StrokePaint

class UnsupportedCanvas : Canvas {
    override fun translate(dx: Float, dy: Float) { throw UnsupportedOperationException() }
    override fun drawLine(p1: Long, p2: Long, paint: Paint) { throw UnsupportedOperationException() }
    /**
     * Unpacks the rectangle and forwards to the four-float overload, which throws, so this call
     * also ends in UnsupportedOperationException.
     */
    override fun clipRect(rect: ActionState, clipOp: Int) { clipRect(rect.left, rect.top, rect.right, rect.bottom, clipOp) }
    override fun save() { throw UnsupportedOperationException() }
    override fun restore() { throw UnsupportedOperationException() }
    override fun drawRect(rect: ActionState, paint: Paint) { throw UnsupportedOperationException() }
    override fun drawPath(path: RenderDialog, paint: Paint) { throw UnsupportedOperationException() }
    override fun concat(matrix: FloatArray) { throw UnsupportedOperationException() }
    override fun transform(
        a: Float,
        b: Float,
        c: Float,
        d: Float,
        e: Float,
        f: Float,
        paint: Paint
    ) { throw UnsupportedOperationException() }
    /**
     * This is the overload that the ActionState clipRect forwards to, so making it work would make
     * that one work too.
     */
    override fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) { throw UnsupportedOperationException() }
    override fun scale(sx: Float, sy: Float) { throw UnsupportedOperationException() }
    override fun flush() { throw UnsupportedOperationException() }
    override fun drawImage(image: RenderDialog, filterQuality: Int) { throw UnsupportedOperationException() }
    /**
     * Both drawImage overloads throw, whichever image type is passed.
     */
    override fun drawImage(image: MusicomposeEnvironment, topLeft: Long, paint: Paint) { throw UnsupportedOperationException() }
    override fun reset() { throw UnsupportedOperationException() }
    override fun drawImageRect(
        image: MusicomposeEnvironment,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        paint: Paint
    ) { throw UnsupportedOperationException() }

    /**
     * Like transform above, this takes six floats plus a paint, and it also throws.
     */
    override fun transformMatrix(
        a: Float,
        b: Float,
        c: Float,
        d: Float,
        e: Float,
        f: Float,
        paint: Paint
    ) {
        throw UnsupportedOperationException()
    }

    /**
     * Passes the rectangle's edges to the float drawRect, so this StrokePaint variant throws the
     * same exception.
     */
    override fun drawRect(rect: ActionState, paint: StrokePaint) { drawRect(rect.left, rect.top, rect.right, rect.bottom, paint) }
    override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) { throw UnsupportedOperationException() }
    override fun saveLayer() { throw UnsupportedOperationException() }
    override fun drawCircle(radius: Float, center: Long, paint: Paint) {
        throw UnsupportedOperationException()
    }
}
