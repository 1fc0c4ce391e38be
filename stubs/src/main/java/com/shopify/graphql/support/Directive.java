// Stand-in for com.shopify.graphql.support.Directive of the Shopify Mobile Buy SDK (buy3 builds the GraphQL support
// classes into its aar; the served support:0.2.1 jar has all of them but this one). Written from the app's calls.
package com.shopify.graphql.support;

/** A GraphQL directive placed on an operation: writes itself as {@code @name(arguments)}. */
public abstract class Directive {
    private final String name;

    protected Directive(String name) {
        this.name = name;
    }

    /** Writes {@code (name:value,...)} after the directive's name; nothing by default. */
    protected void appendArguments(StringBuilder builder) {
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("@").append(name);
        appendArguments(builder);
        return builder.toString();
    }
}
