/*
 * Open, message-only exception base that callers may subclass for errors.
 */
package co.belvirex.commondomain.exceptions

open class ActionException(message: String) : Exception(message)
