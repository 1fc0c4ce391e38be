/*
 * Declares a check that compares a version string with a constraint version and returns a Boolean.
 */
package co.belvirex.commondomain.interfaces

interface GetVersionSupportUseCaseInterface {
    operator fun invoke(version: String, constraintVersion: String): Boolean
}
