/*
 * Shows the product's other credentials as a headed list, with one text row per string, bound in
 * list order.
 */
package com.jalrozo.greenleaf.succeed

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalrozo.greenleaf.R

import sectionedrecyclerviewadapter.Section
import sectionedrecyclerviewadapter.SectionParameters

class SucceedCredentialsSection(private val descList: List<String>) : Section(
    SectionParameters.Builder(R.layout.item_succeed_credentials_text_layout)
        .headerResourceId(R.layout.item_succeed_credentials_head_layout)
        .build()
) {
    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ChildViewHolder(view)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // The item count comes from descList.size, so each bound position maps to one entry; an
        // empty list shows no rows.
        val itemData = descList[position]
        (holder as? ChildViewHolder)?.let {
            it.mTextView.text = itemData
        }
    }

    override fun getContentItemsTotal(): Int {
        return descList.size
    }

    class ChildViewHolder(mRoot: View) : RecyclerView.ViewHolder(mRoot) {
        /**
         * Looks up the row's TextView once, when the holder is created, not on every bind.
         */
        val mTextView: TextView = mRoot.findViewById(R.id.tv)
    }
}
