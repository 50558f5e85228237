package com.syrorel.animeonline0220825.extension

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setHorizontalLayout() {
    // With reverseLayout false, the first item sits at the start edge.
    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
}

fun RecyclerView.setVerticalLayout() {
    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
}

fun RecyclerView.setGridLayout(spanCount: Int) {
    // spanCount items per row, scrolling vertically.
    layoutManager = GridLayoutManager(context, spanCount)
}
