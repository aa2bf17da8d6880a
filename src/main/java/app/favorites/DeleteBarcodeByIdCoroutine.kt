package app.favorites

/**
 * Returns whatever deleteBarcodeById returns; no check that the id exists happens here.
 */
suspend fun FavoritesViewModel.deleteBarcodeById(id: Long) = barcodesRepository.deleteBarcodeById(id)
