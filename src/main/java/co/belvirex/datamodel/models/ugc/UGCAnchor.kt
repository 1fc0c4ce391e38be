/*
 * Stores integer coordinates; center builds a fresh Point from them on every read.
 */
package co.belvirex.datamodel.models.ugc

import android.graphics.Point

data class UGCAnchor(
    val x: Int,
    val y: Int
) {
    val center: Point
        get() = Point(x, y)
}
