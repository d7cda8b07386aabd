package com.dradario.piano.domain.preference

/**
 * The common type of the app's preference interfaces (see app.settings3.UserPreferences); it
 * declares no members of its own.
 */
interface BasePreferences
