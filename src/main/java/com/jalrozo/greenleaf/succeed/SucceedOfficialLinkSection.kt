/*
 * Shows a single tappable row with the product's official link formatted into a string resource; a
 * tap asks Android to open the link with whatever app handles it.
 */
package com.jalrozo.greenleaf.succeed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalrozo.greenleaf.MainApplication
import com.jalrozo.greenleaf.R

import sectionedrecyclerviewadapter.Section
import sectionedrecyclerviewadapter.SectionParameters

class SucceedOfficialLinkSection(private val link: String) : Section(
    SectionParameters.Builder(R.layout.item_succeed_official_link_layout)
        .build()
) {
    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ChildViewHolder(view)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as? ChildViewHolder)?.let {
            it.mTextView.text = it.mTextView.context.getString(R.string.succeed_link_title, link)
            // The listener is set again on each bind, replacing any earlier one on the recycled
            // view.
            it.mTextView.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(link)
                // The activity is started through the application context, which is not an
                // Activity, so Android requires the new-task flag.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                try {
                    MainApplication.appContext.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles the link: the tap does nothing.
                }
            }
        }
    }

    override fun getContentItemsTotal(): Int {
        // Always exactly one row, whatever the link holds.
        return 1
    }

    class ChildViewHolder(mRoot: View) : RecyclerView.ViewHolder(mRoot) {
        val mTextView: TextView = mRoot.findViewById(R.id.tv)
    }
}
