package app.favorites

/**
 * Ids are passed as given in a single removeFromFavorites repository call.
 */
suspend fun FavoritesViewModel.removeFromFavoritesByBarcodeIds(ids: List<Long>) =
    barcodesRepository.removeFromFavorites(ids)
