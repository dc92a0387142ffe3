/*
 * Shows the product and credentials pictures, each loaded by Fresco from its URL into a view
 * resized to a fixed width and a height that keeps the picture's aspect ratio.
 */
package com.jalrozo.greenleaf.succeed

import android.net.Uri
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.jalrozo.greenleaf.R

import sectionedrecyclerviewadapter.Section
import sectionedrecyclerviewadapter.SectionParameters

class SucceedTopSection(private val imgs: List<Triple<String, Int, Int>>) : Section(
    SectionParameters.Builder(R.layout.item_succeed_top_img_layout)
        .headerResourceId(R.layout.item_succeed_top_head_layout)
        .build()
) {
    /**
     * Fixed target width for every picture, 100 dp narrower than the screen, computed once when
     * the section is built.
     */
    private val imgWidth = getScreenWidth() - getDp(100f)
    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ChildViewHolder(view)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val (imgUrl, imageWidth, imageHeight) = imgs[position]
        val uri = Uri.parse(imgUrl)
        (holder as? ChildViewHolder)?.let {
            (it.mImage.layoutParams as FrameLayout.LayoutParams).apply {
                width = imgWidth.toInt()
                // Height scales with the width; for example, a 980-pixel target and a 400 by 300
                // picture give 980 / 400 * 300 = 735.
                height = (imgWidth / imageWidth * imageHeight).toInt()
                it.mImage.layoutParams = this
            }
            it.mImage.setImageURI(uri)
        }
    }

    override fun getContentItemsTotal(): Int {
        return imgs.size
    }

    class ChildViewHolder(mRoot: View) : RecyclerView.ViewHolder(mRoot) {
        val mImage: SimpleDraweeView = mRoot.findViewById<SimpleDraweeView>(R.id.image).apply {
            // FIT_XY stretches the drawable to fill the view, which already has the picture's
            // proportions.
            hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_XY
        }
    }
}
