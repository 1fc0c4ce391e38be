/*
 * Defines a module-internal contract: every implementer must expose a read-only Specifications
 * value.
 */
package co.belvirex.commonuicompose.components.internal

internal interface Component {
    val specifications: Specifications
}
