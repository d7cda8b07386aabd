/*
 * Common contract for progress entities, each of which exposes an integer version.
 */
package com.dradario.data.entity.gameprogress

interface GameProgressEntity {
    val version: Int
}
