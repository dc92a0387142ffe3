/*
 * Parses the JSON in the launching Intent's "data" extra into a ProductInfoResp with Jackson and
 * lays out its product info as sections of one RecyclerView: images, credentials, one section per
 * requirement, then the official link. initRecyclerView must run before initData, which fills the
 * adapter that initRecyclerView creates. Back and the dismiss button both just finish the
 * activity.
 */
package com.jalrozo.greenleaf.succeed

import android.os.Bundle
import android.widget.ImageButton
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.fasterxml.jackson.databind.ObjectMapper
import com.jalrozo.greenleaf.BaseActivity
import com.jalrozo.greenleaf.ProductInfoResp
import com.jalrozo.greenleaf.R

import sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

class SucceedActivity : BaseActivity() {
    private lateinit var mAdapter: SectionedRecyclerViewAdapter
    private lateinit var mRecyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_succeed_new)
        findViewById<ImageButton>(R.id.succeed_dismiss).setOnClickListener {
            onBackPressed()
        }
        initRecyclerView()
        initData()
    }

    override fun onBackPressed() {
        finish()
    }

    private fun initRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = SectionedRecyclerViewAdapter()
        recyclerView.adapter = mAdapter
        recyclerView.setHasFixedSize(false)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mRecyclerView = recyclerView
    }

    private fun initData() {
        // With no extra, a toast is shown and run yields Unit, so the cast below throws and
        // control falls into the catch with nothing added.
        val data = intent.getStringExtra("data") ?: run {
            Toast.makeText(this, "未识别到NFC内容", Toast.LENGTH_SHORT).show()
        }
        val objectMapper = ObjectMapper()
        // If a step fails after some addSection calls, the sections already added stay on screen.
        try {
            val resp = objectMapper.readValue(data as String, ProductInfoResp::class.java)
            val productInfo = resp.data.productInfo
            val productPicUrl = productInfo.productPic.getURL()
            val productPicWidth = productInfo.productPic.width
            val productPicHeight = productInfo.productPic.height
            val credentialsPicUrl = productInfo.credentialsPic.getURL()
            val credentialsPicWidth = productInfo.credentialsPic.width
            val credentialsPicHeight = productInfo.credentialsPic.height
            // Product picture first, then credentials picture, each as (url, width, height) so
            // SucceedTopSection can size its image views.
            val imgList = listOf(
                Triple(productPicUrl, productPicWidth, productPicHeight),
                Triple(credentialsPicUrl, credentialsPicWidth, credentialsPicHeight)
            )
            mAdapter.addSection(
                "top",
                SucceedTopSection(imgList)
            )
            mAdapter.addSection(
                "credentials",
                SucceedCredentialsSection(productInfo.otherCredentials)
            )
            // Indexed keys keep the section tags distinct; for example, two requirements give
            // requirements0 and requirements1.
            repeat(productInfo.requirements.size) {
                mAdapter.addSection(
                    "requirements${it}",
                    SucceedRequirementSection(productInfo.requirements[it])
                )
            }
            mAdapter.addSection(
                "official_link",
                SucceedOfficialLinkSection(productInfo.officialLink)
            )
        } catch (e: Exception) {
            // A missing or unparsable payload leaves the list empty
        }
    }
}
