/*
 * Supplies one identifier string through a single getter.
 */
package com.dradario.piano.domain.preference;

public interface IdentifierProvider
{
    String getIdentifier();
}
