/*
 * Linear scan that returns the index of the point nearest this one by Euclidean distance, or -1
 * when the list is empty or no entry passes safeLet.
 */
package co.belvirex.commonandroid.extensions

import android.graphics.Point
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import kotlin.math.hypot

fun Point.findClosestPointIndex(points: List<Point?>): Int {
    var smallestDistance = Float.MAX_VALUE
    var smallestDistancePointIndex = -1
    points.forEachIndexed { index, point ->
        point?.x.safeLet(point?.y) { pointX, pointY ->
            val distance = hypot(pointX.toFloat() - x, pointY.toFloat() - y)
            // Strict less-than keeps the earliest index when two points tie.
            if (distance < smallestDistance) {
                smallestDistance = distance
                smallestDistancePointIndex = index
            }
        }
    }
    return smallestDistancePointIndex
}
