/*
 * Shows a list of MyAnime items in a RecyclerView, inflating either the caller's layout or
 * item_anime for each row. The adapter owns a private list that only addAnimes, clearAnimes and
 * shuffle change, and each of them ends with a full notifyDataSetChanged. Binding sets the title
 * as spanned text, loads the image and picks the done or eye icon from isWatched. A row tap
 * reports both the item and its position to the two callbacks.
 */
package com.syrorel.animeonline0220825.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.extension.StringUtils
import com.syrorel.animeonline0220825.extension.loadImage
import com.syrorel.animeonline0220825.model.MyAnime

class AnimeAdapter(private val onItemClick: (MyAnime) -> Unit,
                    private val onPositionClick : (Int) -> Unit,
                    private val layoutResId: Int? = null
                    ) : RecyclerView.Adapter<AnimeAdapter.AnimeViewHolder>() {
    private val listAnime = ArrayList<MyAnime>()

    /**
     * Views are reached through null-checked calls, so a custom layout without img, tvTitle or
     * episodes_item_seen leaves that part unset instead of failing.
     */
    class AnimeViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        private val imageView = itemView.findViewById<ImageView>(R.id.img)
        private val titleView = itemView.findViewById<TextView>(R.id.tvTitle)
        private val seenIcon = itemView.findViewById<ImageView>(R.id.episodes_item_seen)

        fun bind(myAnime: MyAnime) {
            titleView?.text = StringUtils.toSpanned(myAnime.title)
            imageView?.loadImage(myAnime.img)

            if(myAnime.isWatched){
                seenIcon?.setImageResource(R.drawable.done_icon)
            } else{
                seenIcon?.setImageResource(R.drawable.eye_icon)
            }
        }

        val rootView = item
    }

    fun shuffle() {
        listAnime.shuffle()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnimeViewHolder {
        val layout = layoutResId ?: R.layout.item_anime  // Use default layout if layoutResId is null
        val inflater:LayoutInflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(layout, parent, false)
        return AnimeViewHolder(view)
    }

    fun addAnimes(animes: List<MyAnime>) {
        listAnime.addAll(animes)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = listAnime.size

    override fun onBindViewHolder(holder: AnimeViewHolder, position: Int) {
        val anime = listAnime[position]
        holder.bind(anime)

        // The listener keeps the position from this bind; every list change above calls
        // notifyDataSetChanged, which rebinds rows and refreshes it.
        holder.rootView.setOnClickListener {
            onItemClick(listAnime[position]) // Call the click listener with the anime item
            onPositionClick(position)
        }
    }

    fun clearAnimes() {
        listAnime.clear()
        notifyDataSetChanged()
    }
}
