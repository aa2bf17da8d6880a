package app.favorites

/**
 * Returns whatever deleteById returns; no check that the id exists happens here.
 */
suspend fun FavoritesViewModel.deleteBarcodeById(id: Long) = barcodesRepository.deleteById(id)
