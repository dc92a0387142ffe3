package com.jalrozo.greenleaf

/**
 * The product payload handed to SucceedActivity, parsed by a plain Jackson ObjectMapper. A missing
 * field stays uninitialized and fails when it is read.
 */
class ProductInfoResp {
    lateinit var data: Data

    class Data {
        lateinit var productInfo: ProductInfo
    }

    class ProductInfo {
        lateinit var productPic: Pic
        lateinit var credentialsPic: Pic
        lateinit var otherCredentials: List<String>
        lateinit var requirements: List<Requirement>
        lateinit var officialLink: String
    }

    /**
     * An image URL with the image's own pixel size.
     */
    class Pic {
        private lateinit var url: String
        /**
         * Width and height default to 0 when absent, unlike the lateinit fields, which fail when
         * read.
         */
        var width = 0
        var height = 0

        /**
         * Jackson derives the property name "url" from getURL, matching the payload key.
         */
        fun getURL() = url
    }
}
