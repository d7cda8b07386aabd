/*
 * Wraps app identifiers as string values: three fixed ids, plus Custom for any other string.
 */
package com.dradario.piano.domain.entity

import app.billing6.ValueSource

sealed class AppId(override val value: String) : ValueSource<String> {
	
	object Piano : AppId("com.example.piano")
	
	object PianoCrush : AppId("com.example.pianocrush")
	
	object Karaoke : AppId("com.example.karaoke")
	
	class Custom(id: String) : AppId(id)
	
	companion object
}
