package app.favorites

/**
 * Suspends until the repository call finishes and returns its result unchanged.
 */
suspend fun FavoritesViewModel.updateFavorite(id: Long, favorite: Boolean) =
    barcodesRepository.updateFavorite(id, favorite)
