package app.search.flow

/** A new query typed into the search field. */
data class SearchAction(val query: String)
