/*
 * A requirement category and its titled conditions, as listed inside the product payload.
 */
package com.jalrozo.greenleaf

class Requirement {
    lateinit var category: String
    lateinit var conditions: List<Condition>

    class Condition {
        lateinit var title: String
        lateinit var requirement: String
    }
}
