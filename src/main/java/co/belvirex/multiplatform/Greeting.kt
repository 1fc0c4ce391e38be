/*
 * Builds a greeting from the name of the platform, which is obtained once at construction.
 */
package co.belvirex.multiplatform

class Greeting {

    private val platform: Platform = getPlatform()

    fun greet(): String {
        return "Hello, ${platform.name}!"
    }
}
