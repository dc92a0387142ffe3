/*
 * Renders one requirement as its own section: the header shows the category, and each condition
 * becomes a row with its title and requirement text. SucceedActivity adds one instance per
 * requirement, so several of these sections can sit in the list at once.
 */
package com.jalrozo.greenleaf.succeed

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalrozo.greenleaf.R
import com.jalrozo.greenleaf.Requirement

import sectionedrecyclerviewadapter.Section
import sectionedrecyclerviewadapter.SectionParameters

class SucceedRequirementSection(private val requirement: Requirement) : Section(
    SectionParameters.Builder(R.layout.item_succeed_requirements_body_layout)
        .headerResourceId(R.layout.item_succeed_requirements_head_layout)
        .build()
) {
    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        (holder as? HeaderViewHolder)?.let {
            // Reads only the category, so the header looks the same on every rebind.
            it.mCategory.text = requirement.category
        }
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ChildViewHolder(view)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // Rows map one to one onto requirement.conditions, matching getContentItemsTotal; a
        // requirement with no conditions gives no rows.
        val itemData = requirement.conditions[position]
        (holder as? ChildViewHolder)?.let {
            it.mTitle.text = itemData.title
            it.mRequirement.text = itemData.requirement
        }
    }

    override fun getContentItemsTotal(): Int {
        return requirement.conditions.size
    }

    /**
     * Inner, but it reaches no outer state; its views are found once per holder.
     */
    private inner class ChildViewHolder(mItemView: View) : RecyclerView.ViewHolder(mItemView) {
        val mTitle: TextView = mItemView.findViewById(R.id.title)
        val mRequirement: TextView = mItemView.findViewById(R.id.requirement)
    }

    private inner class HeaderViewHolder(mItemView: View) : RecyclerView.ViewHolder(mItemView) {
        val mCategory: TextView = mItemView.findViewById(R.id.category)
    }
}
