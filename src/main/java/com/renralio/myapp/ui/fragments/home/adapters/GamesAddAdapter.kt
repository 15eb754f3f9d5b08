/*
 * Binds a list of bids to rows that show the number and points, each with a remove control, and
 * reports to the screen through OnGameTypeListener. The adapter only reads the list it is given:
 * the owner changes it and then notifies, and the observer registered in init turns that notice
 * into a new points total.
 */
package com.renralio.myapp.ui.fragments.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renralio.myapp.R
import com.renralio.myapp.models.Game
import com.renralio.myapp.ui.callbacks.OnGameTypeListener

class GamesAddAdapter(
    private val mGamesList: List<Game>,
    private val mListener: OnGameTypeListener,
    private val isCrossing: Boolean
) : RecyclerView.Adapter<GamesAddAdapter.ViewHolder>() {

    init {
        // Bids and Points follow the rows: every change of the list is reported to the screen.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only notifyDataSetChanged reaches onChanged; item-range notifications leave the
            // totals as they were.
            override fun onChanged() {
                // Eight rows of 10 points report 80, and an empty list reports 0.
                mListener.updateSubmitResult(mGamesList.sumOf { it.points })
            }
        })
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvGameNumber: TextView = view.findViewById(R.id.tvGameNumber)
        val tvGamePoints: TextView = view.findViewById(R.id.tvGamePoints)
        val remove: View = view.findViewById(R.id.remove)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_game, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val game = mGamesList[position]
        holder.tvGameNumber.text = game.number
        holder.tvGamePoints.text = game.points.toString()
        holder.remove.setOnClickListener {
            // The position is read at click time because earlier removals can shift this row after
            // it was bound.
            val row = holder.bindingAdapterPosition
            val removed = mGamesList[row]
            mListener.removeGameType(removed.number, removed.gameType, row, removed.points)
        }
    }

    override fun getItemCount() = mGamesList.size
}
