/*
 * Declares a non-suspending logout that reports its outcome as a Boolean.
 */
package co.belvirex.commondomain.interfaces

interface LogoutUseCaseInterface {
    operator fun invoke(): Boolean
}
