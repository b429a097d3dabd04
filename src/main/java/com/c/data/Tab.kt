package com.c.data

/**
 * A tab of a tabbed screen: its id, its title, the kind of page it opens and the key of that page.
 */
class Tab(val id: String, val name: String, val type: Int, val key: String)
