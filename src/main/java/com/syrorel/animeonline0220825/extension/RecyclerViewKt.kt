/*
 * Give a RecyclerView a horizontal list, vertical list or grid layout manager, each built from the
 * view's own context with unreversed item order. Each call replaces any layout manager already
 * set.
 */
package com.syrorel.animeonline0220825.extension

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun setHorizontalLayout(recyclerView: RecyclerView) {
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
}

fun setVerticalLayout(recyclerView: RecyclerView) {
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
}

fun setGridLayout(recyclerView: RecyclerView, spanCount: Int) {
    recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
}
