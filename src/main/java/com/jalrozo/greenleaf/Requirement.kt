package com.jalrozo.greenleaf

/**
 * A category of requirements and the conditions it holds.
 */
class Requirement {
    lateinit var category: String
    lateinit var conditions: List<Condition>

    class Condition {
        lateinit var title: String
        lateinit var requirement: String
    }
}
