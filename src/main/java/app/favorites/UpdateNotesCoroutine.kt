package app.favorites

/**
 * Notes go to the repository as given, with no trimming or empty check here.
 */
suspend fun FavoritesViewModel.updateNotes(id: Long, notes: String) =
    barcodesRepository.updateNotes(id, notes)
