package app.syrelin;

/**
 * The interface PlaybackStatusDaoImpl implements; the queries are declared in PlayListDaoMarker,
 * the type AppDatabase.mediaPlayStatusDao() returns.
 */
public interface PlaybackStatusDao extends PlayListDaoMarker {
}
