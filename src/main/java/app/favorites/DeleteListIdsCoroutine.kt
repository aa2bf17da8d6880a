package app.favorites

/**
 * The whole list goes in one repository call; an empty list is passed through too.
 */
suspend fun FavoritesViewModel.deleteListIds(ids: List<Long>) = barcodesRepository.deleteByIds(ids)
