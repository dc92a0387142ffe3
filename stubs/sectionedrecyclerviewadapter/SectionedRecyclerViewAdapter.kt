// Stand-in for the sectioned RecyclerView adapter library that the app imports; no registry serves
// it. Sections in the order added, each its header row (if it has a header layout), then its items.
package sectionedrecyclerviewadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class SectionParameters private constructor(val itemResourceId: Int, val headerResourceId: Int?) {
    class Builder(private val itemResourceId: Int) {
        private var headerResourceId: Int? = null

        fun headerResourceId(headerResourceId: Int) = apply { this.headerResourceId = headerResourceId }

        fun build() = SectionParameters(itemResourceId, headerResourceId)
    }
}

abstract class Section(val sectionParameters: SectionParameters) {
    abstract fun getContentItemsTotal(): Int

    abstract fun getItemViewHolder(view: View): RecyclerView.ViewHolder

    abstract fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int)

    open fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(view) {}

    open fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {}

    internal fun hasHeader() = sectionParameters.headerResourceId != null

    internal fun rowsTotal() = getContentItemsTotal() + if (hasHeader()) 1 else 0
}

class SectionedRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val sections = LinkedHashMap<String, Section>()

    fun addSection(tag: String, section: Section) {
        sections[tag] = section
    }

    /**
     * Every section counts here; the library skips sections set invisible.
     */
    override fun getItemCount() = sections.values.sumOf { it.rowsTotal() }

    /**
     * Two view types a section, in the order added: even for its header, odd for its items.
     */
    override fun getItemViewType(position: Int): Int {
        // Two view types per section here; the library reserves more, for footers and loading,
        // failed and empty states.
        val (index, itemPosition) = locate(position)
        return index * 2 + if (itemPosition == null) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val section = sections.values.elementAt(viewType / 2)
        val header = viewType % 2 == 0
        val layout = if (header) section.sectionParameters.headerResourceId!! else section.sectionParameters.itemResourceId
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return if (header) section.getHeaderViewHolder(view) else section.getItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (index, itemPosition) = locate(position)
        val section = sections.values.elementAt(index)
        if (itemPosition == null) section.onBindHeaderViewHolder(holder) else section.onBindItemViewHolder(holder, itemPosition)
    }

    /** The index of the section holding [position], and the position among its items (null: header). */
    private fun locate(position: Int): Pair<Int, Int?> {
        var rest = position
        sections.values.forEachIndexed { index, section ->
            if (rest < section.rowsTotal()) {
                return index to if (section.hasHeader()) (rest - 1).takeIf { it >= 0 } else rest
            }
            rest -= section.rowsTotal()
        }
        throw IndexOutOfBoundsException("No row at $position")
    }
}
