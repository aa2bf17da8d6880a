package app.favorites

/**
 * Argument order is kept: fromId first, then toId, as swapFavorite receives them.
 */
suspend fun FavoritesViewModel.swapFavorite(fromId: Long, toId: Long) =
    barcodesRepository.swapFavorite(fromId, toId)
