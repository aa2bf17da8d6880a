package barcode.repository

import app.settings.ConfigsLocalDataSource

/**
 * The settings as ServiceLocator hands them to the screens, kept in ConfigsLocalDataSource.
 */
class DefaultConfigsRepository(localDataSource: ConfigsLocalDataSource) : ConfigsRepository by localDataSource
