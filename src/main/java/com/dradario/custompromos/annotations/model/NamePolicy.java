package com.dradario.custompromos.annotations.model;

/**
 * How a config string is matched to an enum constant's name.
 */
public enum NamePolicy {
    EQUALS,
    IGNORE_CASE
}
