/*
 * Pairs an icon number with a title, both private, with no outside accessors.
 */
package com.syrorel.animeonline0220825.model

data class TabTitle(
    private var icon: Int = 0,
    private var title: String = ""
)
