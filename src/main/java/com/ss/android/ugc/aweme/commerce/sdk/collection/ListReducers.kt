package com.ss.android.ugc.aweme.commerce.sdk.collection

/**
 * How a refreshed page joins the favourites list: while the view model's refresh runs, the page
 * replaces the list, and the refresh is then over; otherwise the page is appended.
 */
class PageReducer(private val viewModel: GoodListViewModel) : (List<CollectionGood>, List<CollectionGood>) -> List<CollectionGood> {
    override fun invoke(old: List<CollectionGood>, page: List<CollectionGood>): List<CollectionGood> {
        if (viewModel.refreshing) {
            viewModel.refreshing = false
            return page
        }
        return old + page
    }
}

/** How a further page joins the list: added after it as it comes, nothing merged or dropped. */
object NoOpReducer : (List<CollectionGood>, List<CollectionGood>) -> List<CollectionGood> {
    override fun invoke(old: List<CollectionGood>, page: List<CollectionGood>): List<CollectionGood> = old + page
}
